/*
 * Callback fired once the video player is initialised and ready.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface VideoReadyListener {
    /**
     * 初始化完成，准备播放
     */
    void onReady();
}
