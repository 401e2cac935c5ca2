/*
 * Calls a key-point player screen offers. Playback control and queries include playing from a
 * start offset, seeking, pausing, releasing the player, and reading current time, duration and
 * playing state. The seek bar's max and progress can be set and read. Key points can be selected,
 * shown, restored, marked finished and shown in a popup. Bars, controller and animation can be
 * shown or hidden. There are also attachment selection, confirm dialogs, setting a result Intent,
 * and opening a micro-course in a given mode.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.app.Activity;
import android.content.Intent;

import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.selvelio.wktkernel.CourseKeyPointInfo;
import com.selvelio.wktkernel.MicroCourse;

import java.util.List;

public interface KeyPointView {

    void setPlayButtonResource(int resId);

    void selectKeyPoint(int index, int flag);

    void showKeyPointPopup(int index);

    int getDuration();

    void setKeyPointFinishState(int index);

    void setPlaybackStopped(boolean stopped);

    void showConfirmDialog(int action);

    void setTimeText(String text);

    void setAttachmentSelection(int[] selection);

    void setSeekMax(int max);

    void playFrom(int startMillis);

    void showKeyPoint(int index);

    void setSeekProgressFromUser(int progress);

    void setSeekProgress(int progress);

    int getCurrentTime();

    void setAnimating(boolean visible);

    void seekVideoTo(long time);

    void releasePlayer();

    void showLoading();

    void hideBars();

    Intent getLaunchIntent();

    boolean isAttachmentShown();

    boolean isPlaying();

    boolean isPlaybackStopped();

    void pausePlayback();

    void onBackPressed();

    void disableAttachmentButton();

    void setResultIntent(Intent intent);

    void showBars();

    void restoreKeyPoint();

    void setControllerHidden(boolean hidden);

    void dismissKeyPointPopup();

    void openMicroCourse(String mode, MicroCourse course);

    /**
     * Receives the course's key-point info together with a separate list of per-key-point state
     * items.
     */
    void showKeyPoints(CourseKeyPointInfo info, List<KeyPointStateItemBean> states);

    void finishKeyPoints();

    CustomAlertDialog createDialog();

    Activity getHostActivity();

    int getSeekProgress();

    boolean isAnimating();

    boolean isControllerHidden();
}
