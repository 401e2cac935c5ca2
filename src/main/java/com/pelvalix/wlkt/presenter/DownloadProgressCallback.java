/*
 * Forwards sync progress reports (status, current and total) unchanged to
 * HomeworkListPresenter.onEarlierSyncFinished, so that method receives every progress call made
 * through this object.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

final class DownloadProgressCallback implements ProgressCallback {
    private final HomeworkListPresenter presenter;

    private DownloadProgressCallback(HomeworkListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkListPresenter presenter) {
        return new DownloadProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.onEarlierSyncFinished(status, current, total);
    }
}
