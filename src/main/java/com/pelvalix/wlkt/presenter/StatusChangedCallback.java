package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.StatusCallback;

/**
 * Forwards every status change unchanged to the presenter; it keeps no state and filters no status
 * values.
 */
final class StatusChangedCallback implements StatusCallback {
    private final HomeworkSyncPresenter presenter;

    private StatusChangedCallback(HomeworkSyncPresenter presenter) {
        this.presenter = presenter;
    }

    public static StatusCallback create(HomeworkSyncPresenter presenter) {
        return new StatusChangedCallback(presenter);
    }

    @Override
    public void onStatusChanged(int status) {
        presenter.handleStatusChanged(status);
    }
}
