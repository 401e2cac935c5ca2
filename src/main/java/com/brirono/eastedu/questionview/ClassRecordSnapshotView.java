/*
 * Hosts the after-class snapshot web page in a WlktView. Init registers a JavaScript bridge, and
 * loadData sends a data string to the page's loadData function. The bridge's page events are
 * posted to callback_handler_ and then forwarded to the listener.
 */
package com.brirono.eastedu.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ValueCallback;

import org.xwalk.core.JavascriptInterface;

public class ClassRecordSnapshotView extends WlktView {

    public ClassRecordSnapshotView(Context context) {
        super(context);
    }

    public ClassRecordSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the JavaScript global name the page uses to call onFrameCompleted and
     * onScreenPushClicked.
     */
    private static final String inject_interface_ = "WebView";
    /**
     * The listener is read only inside posted runnables, and while it is null, bridge events are
     * dropped.
     */
    private IClassRecordSnapshotListener listener_ = null;

    /**
     * 初始化
     */
    @Override
    public boolean Init() {
        super.Init();
        // The bridge is added after base initialisation, and true is returned whatever
        // super.Init() reports.
        addJavascriptInterface(new JavaScriptEvaluator(), inject_interface_);
        return true;
    }

    /**
     * 设置listener
     * @param listener
     */
    public void setListener(IClassRecordSnapshotListener listener) {
        this.listener_ = listener;
    }

    /**
     * 加载数据
     * @param data
     * @param callback
     */
    public void loadData(String data, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        // Encodes data as the single call argument; this call passes true, whereas NoteView passes
        // false for its string arguments.
        paramConvert(builder, data, true);
        Log.i("loadData", "loadData: " + builder.toString());
        evaluateJavascript("loadData", builder, callback);
    }

    private class JavaScriptEvaluator {

//        接口功能：下课快照画面加载渲染完毕回调
//        对应web接口名：onFrameCompleted()
        @JavascriptInterface
        public void onFrameCompleted(String pageInfo) {
            // Posting moves the event onto callback_handler_'s thread, and listener_ is read when
            // the runnable runs rather than when the page calls.
            callback_handler_.post(() -> {
                if(listener_ != null){
                    listener_.onFrameCompleted(pageInfo);
                }
            });

        }
//        接口功能：下课快照中大屏推送图片被点击回调
//        对应web接口名：onScreenPushClicked()
//        参  数：  order: int,图片list的顺序，从0开始
        @JavascriptInterface
        public void onScreenPushClicked(int order) {
            callback_handler_.post(() -> {
                if(listener_ != null){
                    listener_.onScreenPushClicked(order);
                }
            });
        }
    }

}
