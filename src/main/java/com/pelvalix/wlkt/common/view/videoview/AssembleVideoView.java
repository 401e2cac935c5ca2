/*
 * SurfaceView that fronts a playback engine and can be configured before the engine exists. Each
 * setter stores its value in a field and also forwards it once a player wrapper is present.
 * setPlayer builds a SurfaceVideoView around the given Player and replays all stored settings
 * through bindPlayer, so settings made before or after setPlayer reach the wrapper. Until
 * setPlayer runs, queries return -1 or false and control calls do nothing.
 */
package com.pelvalix.wlkt.common.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pelvalix.wlkt.common.view.videoview.listener.PlayerStateListener;
import com.pelvalix.wlkt.common.view.videoview.listener.ProgressListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoErrorListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoEventListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoPlayerControl;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoReadyListener;
import com.pelvalix.wlkt.common.view.videoview.listener.VideoStatusListener;
import com.selvelio.wktkernel.Player;

public class AssembleVideoView extends SurfaceView implements VideoPlayerControl {
    /**
     * Null until setPlayer is called; every delegating method checks it first.
     */
    private BaseVideoView player;

    /**
     * Pending configuration that bindPlayer copies into each new wrapper.
     */
    protected String videoPath;
    protected int videoWidth = 0;
    protected int videoHeight = 0;
    protected VideoStatusListener playbackListener;
    protected VideoEventListener autoStopListener;
    protected VideoErrorListener errorListener;
    protected VideoReadyListener fileEndListener;
    protected ProgressListener progressListener;
    protected PlayerStateListener playStateListener;

    public AssembleVideoView(Context context) {
        super(context);
    }

    public AssembleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call creates a fresh wrapper bound to this view's surface, which replaces any earlier
     * one.
     */
    public void setPlayer(Player player) {
        this.player = new SurfaceVideoView(this, player);
        bindPlayer();
    }

    /**
     * Passes every stored setting to the wrapper as is, null listeners included.
     */
    private void bindPlayer() {
        player.setVideoPath(videoPath);
        player.setVideoSize(videoWidth, videoHeight);
        player.setPlaybackListener(playbackListener);
        player.setErrorListener(errorListener);
        player.setAutoStopListener(autoStopListener);
        player.setFileEndListener(fileEndListener);
        player.setPlayStateListener(playStateListener);
        player.setProgressListener(progressListener);
    }

    /**
     * The wrapper applies this size to the layout when its surface is created, and only if both
     * values are positive.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        if (player != null) {
            player.setVideoSize(width, height);
        }
    }

    @Override
    public int getDuration() {
        // -1 means there is no player; the wrapper itself returns 0 while uninitialized.
        if (player == null) {
            return -1;
        }
        return player.getDuration();
    }

    @Override
    public int getCurrTime() {
        if (player == null) {
            return -1;
        }
        return player.getCurrTime();
    }

    /**
     * Returns -1 without a player; otherwise returns the current time divided by the duration.
     */
    @Override
    public double getCurrProgress() {
        if (player == null) {
            return -1;
        }
        return player.getCurrProgress();
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Without a player this does nothing; with one, the wrapper opens the course at videoPath.
     */
    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void playFrom(long position) {
        if (player != null) {
            player.playFrom(position);
        }
    }

    /**
     * The wrapper reference is kept after release, and later calls reach a wrapper that is no
     * longer initialized, so its control calls do nothing.
     */
    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Like the other setters, this can run before or after setPlayer, and the value reaches the
     * wrapper either way.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;

        if (player != null) {
            player.setVideoPath(videoPath);
        }
    }

    public void setErrorListener(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
        if (player != null) {
            player.setErrorListener(errorListener);
        }
    }

    public void setFileEndListener(VideoReadyListener fileEndListener) {
        this.fileEndListener = fileEndListener;
        if (player != null) {
            player.setFileEndListener(fileEndListener);
        }
    }

    public void setAutoStopListener(VideoEventListener autoStopListener) {
        this.autoStopListener = autoStopListener;
        if (player != null) {
            player.setAutoStopListener(autoStopListener);
        }
    }

    public void setPlayStateListener(PlayerStateListener playStateListener) {
        this.playStateListener = playStateListener;
        if (player != null) {
            player.setPlayStateListener(playStateListener);
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        if (player != null) {
            player.setProgressListener(progressListener);
        }
    }
}
