/*
 * Forwards sync progress reports (status, current and total) unchanged to
 * HomeworkListPresenter.onRecentSyncFinished, unlike DownloadProgressCallback, which targets
 * onEarlierSyncFinished.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ProgressCallback;

final class SyncProgressCallback implements ProgressCallback {
    private final HomeworkListPresenter presenter;

    private SyncProgressCallback(HomeworkListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ProgressCallback create(HomeworkListPresenter presenter) {
        return new SyncProgressCallback(presenter);
    }

    @Override
    public void onSyncProgress(int status, long current, long total) {
        presenter.onRecentSyncFinished(status, current, total);
    }
}
