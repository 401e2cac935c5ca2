/*
 * Drives a web-based note page hosted in a WlktView. Each public method encodes its arguments with
 * paramConvert into one argument list and calls the page function of the same name through
 * evaluateJavascript, passing the result to the given callback. Page events arrive through a
 * bridge registered in Init and are forwarded to an INoteViewListener.
 */
package com.brirono.eastedu.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import org.xwalk.core.JavascriptInterface;

public class NoteView extends WlktView {

    public NoteView(Context context) {
        super(context);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the same global name ClassRecordSnapshotView uses, but each view instance registers
     * its own bridge object.
     */
    private static final String inject_interface_ = "WebView";
    private INoteViewListener listener_ = null;

    /**
     * 初始化
     */
    @Override
    public boolean Init() {
        super.Init();
        addJavascriptInterface(new JavaScriptEvaluator(), inject_interface_);
        return true;
    }

    /**
     * 设置listener
     * @param listener
     */
    public void setListener(INoteViewListener listener) {
        this.listener_ = listener;
    }

    public void parseSmartPenData(String noteData, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        paramConvert(builder, noteData, false);
        evaluateJavascript("parseSmartPenData", builder, callback);
    }

    public void setPageIds(String pageIdMapping, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        paramConvert(builder, pageIdMapping, false);
        evaluateJavascript("setPageIds", builder, callback);
    }

    public void activedPage(int pageId, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        paramConvert(builder, pageId);
        evaluateJavascript("activedPage", builder, callback);
    }

    public void loadPageData(int pageId, String noteData, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        paramConvert(builder, pageId);
        // The comma separates the two encoded arguments, so the page receives loadPageData(pageId,
        // noteData).
        builder.append(",");
        paramConvert(builder, noteData, false);
        evaluateJavascript("loadPageData", builder, callback);
    }

    public void savePageData(int pageId, boolean isChangePage, ValueCallback<String> callback) {
        StringBuilder builder = new StringBuilder();
        paramConvert(builder, pageId);
        builder.append(",");
        // This is the second argument, so the page is called as savePageData(pageId,
        // isChangePage).
        paramConvert(builder, isChangePage);
        evaluateJavascript("savePageData", builder, callback);
    }

    /**
     * Page script calls these methods under the global name above. Each one only posts a runnable,
     * so the page-side call returns before the listener runs.
     */
    class JavaScriptEvaluator {

//        接口功能：NoteView加载完成
//        对应web接口名：onFrameCompleted
        @JavascriptInterface
        public void onFrameCompleted(String json) {
            callback_handler_.post(() -> {
                if(listener_ != null){
                    listener_.onFrameCompleted(json);
                }
            });
        }

//        接口功能：页面已取消激活或上课结束并点击快照按钮时返回当前页数据
//        对应web接口名：onDeactivedPage
//        参  数：pageId： number 页面ID
//        pageNo： number 页码
        @JavascriptInterface
        public void onDeactivedPage(int pageId, int pageNo) {
            // If no listener is set when the runnable runs, the page id and page number are
            // discarded.
            callback_handler_.post(() -> {
                if(listener_ != null){
                    listener_.onDeactivedPage(pageId, pageNo);
                }
            });
        }
    }
}
