/*
 * Adapts a Player engine to BaseVideoView by registering itself as the engine's listener and as
 * the host view's SurfaceHolder callback. Engine callbacks update the state flags and fan out to
 * the stored listeners, and each frame the engine invalidates is drawn onto the surface and then
 * recycled. Control calls reach the engine only while initialized; release clears that flag and
 * the engine reference, after which those calls do nothing.
 */
package com.pelvalix.wlkt.common.view.videoview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.pelvalix.wlkt.util.WlktLogger;
import com.selvelio.wktkernel.Player;

class SurfaceVideoView extends BaseVideoView implements SurfaceHolder.Callback, Player.PlayerListener {

    protected Player player = null;

    public SurfaceVideoView(SurfaceView surfaceView, Player player) {
        this.surfaceView = surfaceView;
        this.player = player;
        this.player.setListener(this);
        initSurface();
        // initSurface resets initialized to false, so it must be set to true only after that call
        // returns.
        initialized = true;
    }

    /**
     * Returns early without registering or resetting flags if the engine or the view is null.
     */
    private void initSurface() {
        if (player == null || surfaceView == null) {
            return;
        }

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceView.setFocusable(true);

        initialized = false;
        opened = false;
        paused = false;
        released = false;
        WlktLogger.logMicroClass("微视频 播放器初始化成功");
    }

    /**
     * Copies the top-left region of the bitmap, sized like rect, into rect on screen and locks
     * only that area; for rect (100, 50, 300, 200) the source is (0, 0, 200, 150). A null canvas
     * skips the frame.
     */
    private void drawFrame(Bitmap bitmap, Rect rect) {
        if (bitmap != null && rect != null) {
            Rect srcRect = new Rect(0, 0, rect.width(), rect.height());
            Rect dstRect = new Rect();
            dstRect.set(rect);
            Canvas canvas = surfaceHolder.lockCanvas(rect);
            if (canvas != null) {
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } else {
            WlktLogger.logMicroClass("微课渲染界面时OnPlayerInvalidateRect .so包返回的bitmap图片/rect对象为null");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        WlktLogger.logMicroClass("微视频 surfaceCreated");
        // The stored video size replaces the layout size only when both dimensions are positive.
        if (videoWidth > 0 && videoHeight > 0) {
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.height = videoHeight;
            lp.width = videoWidth;
            surfaceView.setLayoutParams(lp);
        }
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        WlktLogger.logMicroClass("微视频 surfaceChanged  width: " + width + "   height: " + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        WlktLogger.logMicroClass("PlayerView周期 --- surfaceDestroyed 销毁。");
        if (initialized && !released) {
            // Pauses only when the engine reports state 3, the value OnPlayerStateChanged treats
            // as playing.
            if (player != null && player.getState() == 3) {
                player.Pause();
            }
        }
    }

    /**
     * State 1 sets paused and calls onEnd, 3 sets playing and calls onPause, and 2 clears playing
     * and calls onStart; any other value is only logged.
     */
    @Override
    public void OnPlayerStateChanged(int i) {
        WlktLogger.logMicroClass("微视频播放 - onPlayerStateChanged - i: " + i);
        if (i == 1) {
            playing = false;
            paused = true;
            if (!opened) {
            }
            if (playStateListener != null) {
                playStateListener.onEnd();
            }
        } else if (i == 3) {
            playing = true;
            paused = false;
            if (playStateListener != null) {
                playStateListener.onPause();
            }
        } else if (i == 2) {
            playing = false;
            if (playStateListener != null) {
                playStateListener.onStart();
            }
        }
    }

    @Override
    public void OnPlayerFileStateChanged(int i, String s) {
        WlktLogger.logMicroClass("微视频播放 - OnPlayerFileStateChanged - state: " + i + " s: " + s);
        // File state 2 goes to the ready listener; every other state goes to the status listener
        // with its message.
        if (i == 2) {
            if (fileEndListener != null) {
                fileEndListener.onReady();
            }
        } else {
            if (playbackListener != null) {
                playbackListener.onStatusMessage(i, s);
            }
        }
    }

    @Override
    public void OnPlayerTimer(int i) {
        // Progress is reported only when the timer value is 0, while the status listener receives
        // every value.
        if (i == 0) {
            if (progressListener != null) {
                progressListener.onProgress(getCurrTime());
            }
        }
        if (playbackListener != null) {
            playbackListener.onStatus(i);
        }
    }

    @Override
    public void OnPlayerAutoStop() {
        WlktLogger.logMicroClass("微视频播放 - OnPlayerAutoStop");
        if (autoStopListener != null) {
            autoStopListener.onEvent();
        }
    }

    @Override
    public void OnPlayerInvalidateRect(Bitmap bitmap, Rect rect) {
        drawFrame(bitmap, rect);
        // The bitmap is recycled right after drawing, so drawFrame must be finished with it before
        // it returns.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public int getDuration() {
        return !initialized ? 0 : player.getDuration();
    }

    @Override
    public int getCurrTime() {
        return !initialized ? 0 : player.getMediaTime();
    }

    @Override
    public double getCurrProgress() {
        double duration = getDuration();
        double currTime = getCurrTime();
        // A non-positive duration or negative time gives 0, which also avoids dividing by zero;
        // 50000 of 200000 gives 0.25.
        if (duration <= 0 || currTime < 0) {
            return 0;
        }
        return currTime / duration;
    }

    @Override
    public void seekTo(long position) {
        if (initialized) {
            // The long position is narrowed to int, so values beyond the int range wrap.
            player.Seek((int) position);
        }
    }

    @Override
    public void pause() {
        if (initialized && isReady()) {
            player.Pause();
        }
    }

    @Override
    public void play() {
        // Closes a course already reported as playing, then opens videoPath; a failure reports
        // code 0 to the error listener, and a success sets opened and clears released.
        if (initialized) {
            WlktLogger.logMicroClass("微视频播放 - setVideoPath - path :" + videoPath);
            if (playing) {
                player.Close();
            }
            boolean flag = player.OpenCourse(videoPath);
            if (!flag) {
                if (errorListener != null) {
                    errorListener.onError(0, "open media fail");
                }
            } else {
                WlktLogger.logMicroClass("微视频播放 - setVideoPath - success :" + flag);
                opened = true;
                released = false;
                opened = true;
                WlktLogger.logMicroClass("微视频播放 - 开始播放!!!");
            }
        }
    }

    @Override
    public void stop() {
        if (initialized) {
            if (!playing) {
                player.Play(getCurrTime());
            }
        }
    }

    @Override
    public void playFrom(long position) {
        if (initialized) {
            player.Play((int) position);
        }
    }

    @Override
    public void release() {
        // closeCourse has to run first, while initialized is still true and the engine reference
        // is still set.
        closeCourse();
        player = null;
        released = true;
        initialized = false;
    }

    public void closeCourse() {
        // pause only acts while ready; the course is then closed and opened cleared.
        if (initialized) {
            pause();
            player.Close();
            opened = false;
        }
    }
}
