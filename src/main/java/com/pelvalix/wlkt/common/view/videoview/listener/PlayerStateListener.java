/*
 * Callbacks a video player fires when playback starts, pauses or ends.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface PlayerStateListener {
    /**
     * 开始
     */
    void onStart();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 结束
     */
    void onEnd();
}
