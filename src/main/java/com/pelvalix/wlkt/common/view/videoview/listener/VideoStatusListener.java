/*
 * Callbacks reporting a video status code, alone or with extra text.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface VideoStatusListener {
    /**
     * 视频状态监听
     */
    void onStatus(int status);

    /**
     * 视频消息状态监听
     */
    void onStatusMessage(int status, String extra);
}
