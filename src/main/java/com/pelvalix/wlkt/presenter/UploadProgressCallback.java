package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

/**
 * Routes progress to the presenter's upload handler; sync and download progress use their own
 * separate callback classes.
 */
final class UploadProgressCallback implements ProgressCallback {
    private final HomeworkSyncPresenter presenter;

    private UploadProgressCallback(HomeworkSyncPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkSyncPresenter presenter) {
        return new UploadProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.updateUploadProgress(status, current, total);
    }
}
