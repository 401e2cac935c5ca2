/*
 * Holds the state and listener fields shared by video wrappers and implements the plain setters.
 * The setters only store references; a subclass reads them when engine events arrive, so a
 * listener set late misses earlier events. The subclass writes the opened, paused and released
 * flags, and this class combines them into the playing and ready checks.
 */
package com.pelvalix.wlkt.common.view.videoview;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvalix.wlkt.common.view.videoview.listener.PlayerStateListener;
import com.pelvalix.wlkt.common.view.videoview.listener.ProgressListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoErrorListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoEventListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoPlayerControl;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoReadyListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoStatusListener;

public abstract class BaseVideoView implements VideoPlayerControl {

    /**
     * Surface the subclass draws into; its holder may be replaced when the surface is created.
     */
    protected SurfaceView surfaceView = null;
    protected SurfaceHolder surfaceHolder = null;
    protected boolean initialized = false;
    protected boolean playing = false;
    protected boolean released = false;
    protected String videoPath = null;
    protected VideoStatusListener playbackListener;
    protected VideoEventListener autoStopListener;
    protected VideoErrorListener errorListener;
    protected VideoReadyListener fileEndListener;
    protected ProgressListener progressListener;
    protected PlayerStateListener playStateListener;

    // 视频的宽高
    protected int videoWidth = 0;
    protected int videoHeight = 0;

    // 播放状态
    protected boolean opened;
    protected boolean paused;

    /**
     * Only stored here; the subclass applies it to the layout when the surface is created.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * True only when a course is open, not paused and not released; the playing field is not
     * consulted.
     */
    public boolean isPlaying() {
        return (opened && !paused && !released);
    }

    /**
     * Uses the same condition as isPlaying; the subclass's pause acts only when this is true.
     */
    public boolean isReady() {
        return (opened && !paused && !released);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setPlaybackListener(VideoStatusListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setAutoStopListener(VideoEventListener autoStopListener) {
        this.autoStopListener = autoStopListener;
    }

    public void setErrorListener(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setFileEndListener(VideoReadyListener fileEndListener) {
        this.fileEndListener = fileEndListener;
    }

    public void setPlayStateListener(PlayerStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

}
