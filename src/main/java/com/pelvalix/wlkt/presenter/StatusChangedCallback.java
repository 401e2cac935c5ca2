/*
 * Passes each status change reported through StatusCallback to HomeworkListPresenter.onMoveResult
 * unchanged. This lets the sync manager notify the list presenter through its own callback type.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.StatusCallback;

final class StatusChangedCallback implements StatusCallback {
    private final HomeworkListPresenter presenter;

    private StatusChangedCallback(HomeworkListPresenter presenter) {
        this.presenter = presenter;
    }

    public static StatusCallback create(HomeworkListPresenter presenter) {
        return new StatusChangedCallback(presenter);
    }

    @Override
    public void onStatusChanged(int status) {
        presenter.onMoveResult(status);
    }
}
