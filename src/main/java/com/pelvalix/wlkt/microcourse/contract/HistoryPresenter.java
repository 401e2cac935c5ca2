package com.pelvalix.wlkt.microcourse.contract;

import android.app.KeyguardManager;

import com.pelvalix.wlkt.bean.NQuestionBean;

/**
 * What the micro-course history screen asks of its presenter: the embedded player's events, the
 * host's life cycle, the answers of a question and the state kept for the full-screen player.
 */
public interface HistoryPresenter {

    void setStartTime(String startTime);

    void resumePlayback();

    void loadCourse();

    void saveState();

    void release();

    void openAnswer(NQuestionBean nQuestionBean, int index);

    void onScreenEvent(KeyguardManager km, String action);

    void onPlaybackStarted();

    void togglePlayback();

    void onHostStop();

    void onHostResume();

    void onHostPause();

    void onFinish();

    void onPlayError(int reason, String msg);
}
