/*
 * Callback reporting a video error as an int code plus extra text.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface VideoErrorListener {
    /**
     * 视频错误监听
     */
    void onError(int what, String extra);
}
