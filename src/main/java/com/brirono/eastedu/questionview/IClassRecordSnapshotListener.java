package com.brirono.eastedu.questionview;

/**
 * ClassRecordSnapshotView calls these only through callback_handler_, never on the bridge thread.
 */
public interface IClassRecordSnapshotListener {
    /**
     * 下课快照画面加载渲染完毕回调
     * @param pageInfo
     */
    void onFrameCompleted(String pageInfo);

    /**
     * 下课快照中大屏推送图片被点击回调
     * @param order
     */
    void onScreenPushClicked(int order);
}
