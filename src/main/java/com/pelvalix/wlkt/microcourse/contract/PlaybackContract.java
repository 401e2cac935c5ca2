/*
 * Three kinds of call go to the presenter: getters the view reads to draw the course name, submit
 * state, feedback and attachments, and callbacks the view forwards for the seek bar, play and
 * pause, screen broadcasts, player state changes and activity results. The third kind are hooks
 * that schedule or cancel delayed work. registerDownloadReceiver and unregisterDownloadReceiver,
 * and scheduleIdleCheck and cancelIdleCheck, come in named pairs.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.app.KeyguardManager;
import android.content.Intent;

import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.selvelio.wktkernel.CourseKeyPoint;

import fcr.TeachingCaseResourceInfo;

import java.util.ArrayList;

/**
 * What the micro-course player screen asks of its presenter: playback and seek events, key
 * points, attachments, the confirm dialogs and saving the progress.
 */
public interface PlaybackContract {

    String getCourseName();

    boolean isSubmitted();

    String getFeedbackContent();

    ArrayList<TeachingCaseResourceInfo> getAttachmentResources();

    int[] getAttachmentStates();

    void togglePlayPause();

    void onSeekProgress();

    /**
     * The fromUser flag follows the SeekBar listener convention, telling a drag by the user apart
     * from a progress update set in code.
     */
    void onSeekChanged(int seekBarProgress, boolean fromUser);

    void onProgressSeek(int newProgress);

    void seekToSeconds(int keyPointTime);

    void onPlayClick();

    void onStopPlayback();

    void onHiddenPlayback();

    void onScreenBroadcast(KeyguardManager manager, String action);

    void reloadCourse();

    void onTimeReached();

    void onSeekCurrent();

    void saveAndExit();

    void saveProgress(boolean exit);

    void onAttachmentClick(int attachmentIndex);

    void registerDownloadReceiver();

    void unregisterDownloadReceiver();

    boolean canSeekTo(int seekTarget);

    /**
     * Both lookups take the same key point index.
     */
    CourseKeyPoint getKeyPointAt(int index);

    KeyPointStateItemBean getKeyPointState(int index);

    void scheduleDelayedSave();

    void openQuestion(int index);

    void scheduleIdleCheck();

    void cancelIdleCheck();

    void onActivityResult(int requestCode, Intent data);

    void initCourse();

    void showPendingLoading();

    void onPlayPaused();

    void onOpenFailed(int code, String message);

    void onPlayResumed();

    void onPlayCompleted();

    void onRefreshProgress();

    void onSubmitClick();

    void onExitClick();
}
