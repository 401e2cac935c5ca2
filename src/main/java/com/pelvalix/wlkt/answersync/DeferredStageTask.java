package com.pelvalix.wlkt.answersync;

import java.util.List;

/**
 * Captures the same values as DeferredListTask but calls processDeferredStage, where the callback
 * comes before the two long values. create takes them in that order too.
 */
final class DeferredStageTask implements Runnable {
    private final HomeworkSyncManager createSync;
    private final long mPercent;
    private final long mThreadId;
    private final HomeworkSyncManager.ProgressCallback stage;
    private final List str;

    private DeferredStageTask(HomeworkSyncManager homeworkSyncManager, List list, HomeworkSyncManager.ProgressCallback progressCallback, long j, long j2) {
        this.createSync = homeworkSyncManager;
        this.str = list;
        this.stage = progressCallback;
        this.mPercent = j;
        this.mThreadId = j2;
    }

    public static Runnable create(HomeworkSyncManager homeworkSyncManager, List list, HomeworkSyncManager.ProgressCallback progressCallback, long j, long j2) {
        return new DeferredStageTask(homeworkSyncManager, list, progressCallback, j, j2);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.createSync.processDeferredStage(this.str, this.stage, this.mPercent, this.mThreadId);
    }
}
