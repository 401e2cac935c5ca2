/*
 * Hosts a WebViewFragment that shows the micro memoir web page. onCreate hides the title bar and
 * places a new fragment in the container. When the host callback showEmptyState runs, the activity
 * builds a URL from the configured path plus the user id and tokens and loads it through that
 * fragment.
 */
package com.pelvalix.wlkt.micromemoir.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.AppModelConfig;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.web.view.UrlLoader;
import com.pelvalix.wlkt.web.view.WebViewFragment;

public class MicroMemoirActivity extends BaseActivity implements WebViewFragment.FragmentHost {
    private UrlLoader webFragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_answer_interface);
        refreshList();
    }

    public void refreshList() {

        WebViewFragment fragment = new WebViewFragment();
        webFragment = fragment;
        FragmentManager manager =getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_layout_container, fragment);
        transaction.commit();
    }

    @Override
    public void showEmptyState() {
        onRefresh2();
    }

    private void onRefresh2(){
        webFragment.loadUrl(refresh());
    }

    /**
     * Builds the micro memoir page URL with the user id and tokens.
     */
    private String refresh() {
        // Base64 flag 2 is NO_WRAP, so no line breaks enter the encoded token.
        byte [] url = UserInfo.getTokenAddress(this).getBytes();
        String authorizationToken = Base64.encodeToString(url, 2);

        // Uri.encode keeps '/' and '=' but escapes others such as '+', which becomes %2B; the
        // AppToken value is appended unencoded.
        String str = "UserId=" + UserInfo.getUserId(this) + "&AppToken="+ UserInfo.getTokenAddress(this)+"&AuthorizationToken="+ Uri.encode(authorizationToken, "/=");

        String mUrl = AppModelConfig.getMicroMemoirPath() + str;
        return mUrl;
    }


    @Override
    protected void onDestroy() {
        webFragment = null;
        super.onDestroy();
    }
}
