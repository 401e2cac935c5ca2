package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

/**
 * Routes sync progress to the presenter's sync handler; download and upload progress use their own
 * separate callback classes.
 */
final class SyncProgressCallback implements ProgressCallback {
    private final HomeworkSyncPresenter presenter;

    private SyncProgressCallback(HomeworkSyncPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkSyncPresenter presenter) {
        return new SyncProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.updateSyncProgress(status, current, total);
    }
}
