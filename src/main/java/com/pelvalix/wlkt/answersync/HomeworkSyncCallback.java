/*
 * Adapts a three-argument result callback into HomeworkSyncManager.handleSyncAnswerResult, which
 * takes more context than the other homework callbacks. A boolean flag, the homework record and
 * the sync-list result are captured alongside the outer result callback. onResult passes these
 * four first, in constructor order, then the three delivered values.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import fcr.InvokeResultOfSyncReceiveAssignmentDataListInfo;

import java.util.List;

/**
 * Holds the flag, homework record and sync result captured when the request was made.
 * handleSyncAnswerResult gets them together with the three values delivered later.
 */
final class HomeworkSyncCallback implements TriResultCallback {
    private final HomeworkSyncManager createSync;
    /**
     * Stored from the isHomeytek argument given to create and passed unchanged as the first
     * argument of handleSyncAnswerResult.
     */
    private final boolean info;
    private final HomeworkInfoBean mediaItem;
    private final InvokeResultOfSyncReceiveAssignmentDataListInfo query;
    private final HomeworkSyncManager.ResultCallback stage;

    private HomeworkSyncCallback(HomeworkSyncManager homeworkSyncManager,
                                 boolean isHomeytek, HomeworkInfoBean homeworkInfoBean,
                                 InvokeResultOfSyncReceiveAssignmentDataListInfo invokeResultOfSyncReceiveAssignmentDataListInfo, HomeworkSyncManager.ResultCallback resultCallback) {
        this.createSync = homeworkSyncManager;
        this.info = isHomeytek;
        this.mediaItem = homeworkInfoBean;
        this.query = invokeResultOfSyncReceiveAssignmentDataListInfo;
        this.stage = resultCallback;
    }

    public static TriResultCallback create(HomeworkSyncManager homeworkSyncManager,
                                           boolean isHomeytek, HomeworkInfoBean homeworkInfoBean,
                                           InvokeResultOfSyncReceiveAssignmentDataListInfo invokeResultOfSyncReceiveAssignmentDataListInfo, HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkSyncCallback(homeworkSyncManager, isHomeytek, homeworkInfoBean, invokeResultOfSyncReceiveAssignmentDataListInfo, resultCallback);
    }

    @Override
    public void onResult(Object arg0, Object arg1, Object arg2) {
        // The flag is a primitive boolean, so it cannot be null. The delivered values are cast to
        // Integer, String and List, and other types throw ClassCastException.
        this.createSync.handleSyncAnswerResult(this.info, this.mediaItem, this.query, this.stage, (Integer) arg0, (String) arg1, (List) arg2);
    }
}
