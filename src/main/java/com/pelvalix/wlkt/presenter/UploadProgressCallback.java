/*
 * Forwards sync progress reports (status, current and total) unchanged to
 * HomeworkListPresenter.onUpdateFinished, so that method receives every progress call made through
 * this object.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

final class UploadProgressCallback implements ProgressCallback {
    private final HomeworkListPresenter presenter;

    private UploadProgressCallback(HomeworkListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkListPresenter presenter) {
        return new UploadProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.onUpdateFinished(status, current, total);
    }
}
