/*
 * Adds screen-share page calls to the base web view: each public method quotes its string
 * arguments, joins them with commas and forwards a named JavaScript function through the inherited
 * evaluateJavascript, whose optional callback gets the script's result. Init registers a second
 * bridge through which the page reports finished frames, and those reports are handed to the
 * listener given to setListener.
 */
package com.brirono.eastedu.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import org.xwalk.core.JavascriptInterface;

public class ScreenShareView extends WlktView {
    /**
     * Bridge name the page uses for frame events; call results still travel through the base class
     * bridge, not this one.
     */
    private static final String inject_interface_ = "WebView";
    private IScreenShareViewListener listener_ = null;

    public ScreenShareView(Context context) {
        super(context);
    }

    public ScreenShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean Init()
    {
        // The base registration must come first and stay, since every callback-carrying call,
        // including those below, reports its result only through the base bridge.
        super.Init();
        this.addJavascriptInterface(new JavaScriptEvaluator(), inject_interface_);
        return true;
    }

    public void setListener(IScreenShareViewListener listener)
    {
        this.listener_ = listener;
    }

    public void setBackground(String page, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, page, false);
        evaluateJavascript("setBackground", params, callback);
    }

    public void loadLayer(String layer, String paper, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, layer, false);
        params.append(",");
        // For loadLayer("a", "b", cb) the argument text becomes 'a','b', so the page receives
        // loadLayer('a','b').
        paramConvert(params, paper, false);
        evaluateJavascript("loadLayer", params, callback);
    }

    public void saveLayer(String layer, boolean flush, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, layer, false);
        params.append(",");
        paramConvert(params, flush);
        evaluateJavascript("saveLayer", params, callback);
    }

    public void appendLayer(String paper, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, paper, false);
        evaluateJavascript("appendLayer", params, callback);
    }

    public void activeLayer(String paper, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, paper, false);
        evaluateJavascript("activeLayer", params, callback);
    }

    public void enableLayer(String paper, boolean enable, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, paper, false);
        params.append(",");
        paramConvert(params, enable);
        evaluateJavascript("enableLayer", params, callback);
    }

    class JavaScriptEvaluator {
        @JavascriptInterface
        public void onFrameCompleted(final String page) {
            // Bridge calls are posted to the inherited handler so the listener runs on the thread
            // that created the view; listener_ is read when the post runs, so a listener replaced
            // or cleared in between is the one used.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onFrameCompleted(page);
                }
            });
        }
    }
}
