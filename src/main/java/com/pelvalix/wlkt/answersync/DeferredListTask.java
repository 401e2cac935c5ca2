package com.pelvalix.wlkt.answersync;

import java.util.List;

/**
 * Defers a processDeferredList call. The list reference, both long values and the callback are fixed at
 * creation, and run() passes them in the order create received them.
 */
final class DeferredListTask implements Runnable {
    private final HomeworkSyncManager createSync;
    private final long mPercent;
    private final long mThreadId;
    private final HomeworkSyncManager.ProgressCallback stage;
    private final List str;

    private DeferredListTask(HomeworkSyncManager homeworkSyncManager, List list, long j, long j2, HomeworkSyncManager.ProgressCallback progressCallback) {
        this.createSync = homeworkSyncManager;
        this.str = list;
        this.mPercent = j;
        this.mThreadId = j2;
        this.stage = progressCallback;
    }

    public static Runnable create(HomeworkSyncManager homeworkSyncManager, List list, long j, long j2, HomeworkSyncManager.ProgressCallback progressCallback) {
        return new DeferredListTask(homeworkSyncManager, list, j, j2, progressCallback);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.createSync.processDeferredList(this.str, this.mPercent, this.mThreadId, this.stage);
    }
}
