package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

/**
 * Routes progress to the presenter's download handler; sync and upload progress use their own
 * separate callback classes.
 */
final class DownloadProgressCallback implements ProgressCallback {
    private final HomeworkSyncPresenter presenter;

    private DownloadProgressCallback(HomeworkSyncPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkSyncPresenter presenter) {
        return new DownloadProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.updateDownloadProgress(status, current, total);
    }
}
