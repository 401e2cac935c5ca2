/*
 * Routes the summary-save result requested in showLoading to onSaveResult on the answer presenter.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SaveStatusCallback implements BiResultCallback {
    private final ClassRoomRecordAnswerPresenter presenter;

    private SaveStatusCallback(final ClassRoomRecordAnswerPresenter arg) {
        presenter= arg;
    }

    public static BiResultCallback of(final ClassRoomRecordAnswerPresenter arg) {
        SaveStatusCallback t = new SaveStatusCallback(arg);
        return (BiResultCallback) t;
    }

    @Override
    public void onResult(final Object status, final Object msg) {
        // Status must be a Boolean and msg a String; onSaveResult unboxes status, so null would
        // fail there.
        this.presenter.onSaveResult((Boolean) status, (String) msg);
    }
}
