/*
 * Bridges the server's list-by-user completion back into the presenter. It holds the presenter and
 * the caller's Callback so that both reach handleSyncListResult together with the raw page result,
 * and that method does all success, paging and failure work.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo;
import fcr.TeachingCase;

final class ListByUserCallback implements TeachingCase.SyncReceiveListByUserHandler {
    private final MicroCoursewarePresenter presenter;
    private final Callback callback;

    private ListByUserCallback(MicroCoursewarePresenter presenter, Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    /**
     * Returns the handler interface type, so callers never depend on this class directly.
     */
    public static TeachingCase.SyncReceiveListByUserHandler create(MicroCoursewarePresenter presenter, Callback callback) {
        return new ListByUserCallback(presenter, callback);
    }

    @Override
    public void onFinish(InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo result) {
        presenter.handleSyncListResult(callback, result);
    }
}
