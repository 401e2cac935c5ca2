/*
 * A single callback, fired once the after-class snapshot page has finished initialising.
 */
package com.brirono.eastedu.questionview;

public interface IClassSnapshotView {

    /**
     * 下课快照页面初始化完毕回调
     * @param packageName
     */
    void onFrameCompleted(String packageName);
}
