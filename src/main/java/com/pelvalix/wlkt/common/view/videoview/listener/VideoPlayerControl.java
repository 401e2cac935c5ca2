/*
 * Contract for driving a video player: play, pause, seek, stop and release it, and read its
 * progress, current time and duration.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface VideoPlayerControl {
    /**
     * 播放视频
     */
    void play();

    void playFrom(long seek);

    /**
     * 暂停视频
     */
    void pause();

    void seekTo(long seek);

    void stop();
    void release();

    /**
     * 视频进度
     */
    double getCurrProgress();

    /**
     * 当前播放的时间
     */
    int getCurrTime();

    /**
     * 获取总的时间
     */
    int getDuration();

}
