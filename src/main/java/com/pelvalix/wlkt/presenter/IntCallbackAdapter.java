/*
 * Adapts a ChapterMovePresenter to HomeworkSyncManager.StatusCallback by forwarding each status
 * integer to onMoveResult; instances come only from the static of factory because the constructor
 * is private.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager;

final class IntCallbackAdapter implements HomeworkSyncManager.StatusCallback {
    private final ChapterMovePresenter target;

    private IntCallbackAdapter(ChapterMovePresenter presenter) {
        target = presenter;
    }


    public static HomeworkSyncManager.StatusCallback of(ChapterMovePresenter target) {
        return new IntCallbackAdapter(target);
    }

    @Override
    public void onStatusChanged(int status) {
        target.onMoveResult(status);
    }
}
