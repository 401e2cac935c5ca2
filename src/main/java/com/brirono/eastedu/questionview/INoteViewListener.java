package com.brirono.eastedu.questionview;

/**
 * NoteView calls both methods through callback_handler_, and only while a listener is set.
 */
public interface INoteViewListener {
    /**
     * NoteView加载完成
     * @param json
     */
    void onFrameCompleted(String json);

    /**
     * 页面已取消激活或上课结束并点击快照按钮时返回当前页数据
     * @param pageId
     * @param pageNo
     */
    void onDeactivedPage(int pageId, int pageNo);
}
