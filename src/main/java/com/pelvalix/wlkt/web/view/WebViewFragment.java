/*
 * Hosts a Crosswalk web view in a support Fragment. onCreateView inflates the layout once and
 * reuses it. loadUrl builds a WebViewPresenter around the view and loads the URL, and page
 * messages come back through FragmentCallback into onMessage. A "close" message finishes the
 * activity, and onDestroy tears the presenter down. The host activity must implement FragmentHost,
 * or the cast in onCreateView throws ClassCastException.
 */
package com.pelvalix.wlkt.web.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.web.presenter.WebPresenter;
import com.pelvalix.wlkt.web.presenter.WebViewPresenter;

import org.xwalk.core.XWalkView;

public class WebViewFragment extends Fragment implements UrlLoader{

    private WebPresenter presenter;
    private XWalkView webView;
    private View rootView;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root view may still be attached to an earlier container. It is detached first
        // because adding a view that already has a parent throws IllegalStateException.
        if (rootView != null) {
            final ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup prv = (ViewGroup) parent;
                prv.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_web_view, null);
            bindViews(rootView);
            ((FragmentHost)getActivity()).showEmptyState();
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        webView = rootView.findViewById(R.id.web_view);
    }

    /**
     * Must run after onCreateView, since webView is bound there; each call creates a new presenter
     * around the same view.
     */
    @Override
    public void loadUrl(String url) {
        presenter = new WebViewPresenter(webView);
        presenter.loadUrl(url);
        presenter.setListener(FragmentCallback.of(this));
    }

    /**
     * Only the key is acted on; the value is ignored.
     */
    void onMessage(String key,String value){
        handleMessage(key);
    }

    private void handleMessage(String key){
        switch (key){
            case "close":
                if (!getActivity().isFinishing()){
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter!=null)
            presenter.destroy();
        webView = null;
        presenter = null;
        super.onDestroy();
    }

    public interface FragmentHost{
        void showEmptyState();
    }
}
