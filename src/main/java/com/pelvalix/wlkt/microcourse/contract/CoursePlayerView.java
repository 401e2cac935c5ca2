/*
 * Calls a course player screen offers to whatever drives it. They cover submit and exit dialogs
 * and messages, pausing and resuming video, and starting and stopping a timer. They also cover
 * full-screen mode and control visibility, page count and play position, and saving and restoring
 * state through a Bundle. A result summary takes the question list and two integer lists.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvalix.wlkt.bean.NQuestionBean;

import java.util.List;

public interface CoursePlayerView {

    void showSubmitDialog();

    void showExitDialog();

    void showMessage(String message);

    void finishPage();

    void pauseVideo();

    void resumeVideo();

    void refreshPage();

    int getQuestionCount();

    void showResultSummary(List<NQuestionBean> questions, List<Integer> firstValues, List<Integer> secondValues);

    void setControlsVisible(boolean visible);

    void startTimer();

    void stopTimer();

    void refresh();

    void setFullScreen(boolean fullScreen);

    Intent getLaunchIntent();

    void setPageCount(int pageCount);

    void setPlayPosition(int position);

    void saveToBundle(Bundle bundle);

    void restoreFromBundle(Bundle savedState);

    boolean refreshList();

    Activity getHostActivity();

    void setLastActiveTime(long timeMs);

    void setSubtitle(String subtitle);

    void setTitle(String title);

    boolean onRefresh();

    int showEmptyState();

    boolean onRefresh2();
}
