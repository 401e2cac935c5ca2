package com.pelvalix.wlkt.microcourse.contract;

import android.app.Activity;
import android.content.Intent;

import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.selvelio.wktkernel.CourseKeyPointInfo;
import com.selvelio.wktkernel.MicroCourse;

import java.util.List;

/**
 * Key point screen contract covering selection, playback state, sizing, progress, loading and
 * dialog access.
 */
public interface KeyPointView {

    void setPlayButtonResource(int resId);

    void selectKeyPoint(int index, int flag);

    void setStatus(int status);

    int getStatus();

    void setLevel(int level);

    void setAutoPlay(boolean autoPlay);

    void setMode(int mode);

    void setMessage(String message);

    void setOrder(int[] order);

    void setColor(int color);

    void setWidth(int width);

    void setHeight(int height);

    void setProgressValue(int progress);

    void setTotal(int total);

    int getTotal();

    void setAnimating(boolean visible);

    void setElapsed(long elapsed);

    void pauseAll();

    void resumeAll();

    void showNext();

    Intent getNextIntent();

    boolean isReady();

    boolean isPaused();

    boolean isEnabled();

    void requestFocus();

    void onBackPressed();

    void onSave();

    void handleIntent(Intent intent);

    void clearState();

    void reset();

    void setLoading(boolean loading);

    void showEmptyState();

    void openMicroCourse(String mode, MicroCourse course);

    /**
     * Key point info comes together with a list of per-point state beans.
     */
    void showKeyPoints(CourseKeyPointInfo info, List<KeyPointStateItemBean> states);

    void finishKeyPoints();

    /**
     * The dialog and host Activity are handed out, so callers can act on them directly.
     */
    CustomAlertDialog getDialog();

    Activity getHostActivity();

    int refresh();

    boolean isStopped();

    boolean isControllerHidden();
}
