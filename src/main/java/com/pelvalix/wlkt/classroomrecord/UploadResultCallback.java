/*
 * Routes the result of the clearFlags call made in showError to onUploadResult, which closes the
 * loading dialog and reports success or failure.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class UploadResultCallback implements BiResultCallback {
    private final ClassRoomRecordAnswerPresenter presenter;

    private UploadResultCallback(final ClassRoomRecordAnswerPresenter arg) {
        presenter = arg;
    }

    public static BiResultCallback of(final ClassRoomRecordAnswerPresenter arg) {
        UploadResultCallback t =new UploadResultCallback(arg);
        return (BiResultCallback) t;
    }

    @Override
    public void onResult(final Object status, final Object msg) {
        // The casts follow the same Boolean and String contract as the save callback.
        this.presenter.onUploadResult((Boolean) status, (String) msg);
    }
}
