/*
 * Drives a Crosswalk XWalkView. The constructor exposes a CallBack object to page JavaScript under
 * the name MicroMemoir and installs a UI client that shows a loading dialog when a page starts
 * loading and dismisses it when loading stops. Page calls to close reach CallBack and are
 * forwarded to the listener as the pair ("close", message). destroy blanks and clears the view,
 * destroys it, and drops both references.
 */
package com.pelvalix.wlkt.web.presenter;

import android.support.annotation.Keep;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class WebViewPresenter implements WebPresenter {

    private XWalkView webView;
    /**
     * Created together with the presenter, so the same instance is registered with the view in
     * initWebView.
     */
    private CallBack callBack = new CallBack();
    /**
     * Set after construction, so the null check in CallBack.close drops any page message that
     * arrives before setListener.
     */
    private BiResultCallback<String, String> listener;

    public WebViewPresenter(XWalkView webView) {
        this.webView = webView;
        initWebView(webView);
    }

    @Override
    public void setListener(BiResultCallback<String, String> callback){
        listener  = callback;
    }

    private void initWebView(XWalkView webView) {
        //开启JS交互
        this.webView.addJavascriptInterface(callBack, "MicroMemoir");
        webView.setUIClient(new XWalkUIClient(this.webView){

            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                super.onPageLoadStarted(view, url);
                WlktLogger.logHtml("onPageLoadStarted view:" + view + " url：" + url);
                LoadingDialog.showLoading(webView.getContext(),"加载中");
            }

            @Override
            public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
                WlktLogger.logHtml(" onConsoleMessage: message " + message + " lineNumber: " + lineNumber + " sourceId " + sourceId);
                return true;
            }

            @Override
            public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
                super.onPageLoadStopped(view, url, status);
                WlktLogger.logHtml("onPageLoadStopped view:" + view + " url：" + url + " status:" + status);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onJavascriptCloseWindow(XWalkView view) {
                super.onJavascriptCloseWindow(view);
                WlktLogger.logHtml("onJavascriptCloseWindow:" + view);
            }

            @Override
            public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
                WlktLogger.logQuestion(" enterFullscreen:" + enterFullscreen);
            }

        });

    }

    @Override
    public void loadUrl(String url) {
        webView.load(url, null);
    }

    @Override
    public void destroy() {
        releaseWebView();
        webView = null;
        listener = null;
    }

    /**
     * Swaps the page for about:blank first, then clears the cache, form data and child views
     * before onDestroy. destroy nulls webView afterwards, so a second destroy skips all of this.
     */
    private void releaseWebView(){
        if (webView != null) {
            webView.load("about:blank", null);
            webView.clearCache(true);
            webView.clearFormData();
            webView.removeAllViews();
            webView.onDestroy();
        }
    }

    @Keep
    public class CallBack {
        @JavascriptInterface
        public void close(String msg) {
            WlktLogger.logHtml("close msg:" + msg);
            // Reads the listener once into a local, so a destroy that nulls the field between the
            // check and the call cannot cause a NullPointerException.
            BiResultCallback<String, String> current = listener;
            if (current != null){
                current.onResult("close",msg);
            }
        }
    }

}
