/*
 * Connects the per-user sync-receive-list call to HomeworkSyncManager.onSyncReceiveResult. The
 * search parameters and progress callback are captured when the request starts. onFinish passes
 * them first and the paged server result last, so the manager can match the page to the search
 * that asked for it.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.HomeworkRepository.HomeworkSearchParams;

import fcr.Assignment;
import fcr.InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo;

final class ReceiveListHandler implements Assignment.SyncReceiveListByUserHandler {
    private final HomeworkSyncManager createSync;
    private final HomeworkSearchParams local;
    private final HomeworkSyncManager.ProgressCallback stage;

    private ReceiveListHandler(HomeworkSyncManager homeworkSyncManager, HomeworkSearchParams homeworkSearchParams, HomeworkSyncManager.ProgressCallback progressCallback) {
        this.createSync = homeworkSyncManager;
        this.local = homeworkSearchParams;
        this.stage = progressCallback;
    }

    /**
     * The private constructor makes this factory the only way to build a handler. It returns the
     * library interface type, so callers never see this class.
     */
    public static Assignment.SyncReceiveListByUserHandler create(HomeworkSyncManager homeworkSyncManager, HomeworkSearchParams homeworkSearchParams, HomeworkSyncManager.ProgressCallback progressCallback) {
        return new ReceiveListHandler(homeworkSyncManager, homeworkSearchParams, progressCallback);
    }

    @Override
    // fcr.Assignment.SyncReceiveListByUserHandler
    public void onFinish(InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo invokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo) {
        // The result is forwarded as is; any null or failure check is left to onSyncReceiveResult.
        this.createSync.onSyncReceiveResult(this.local, this.stage, invokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo);
    }
}
