/*
 * Adapts a two-value result from question rendering to onLoadFinished on the answer presenter.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class LoadFinishCallback implements BiResultCallback {
    private final ClassRoomRecordAnswerPresenter presenter;

    private LoadFinishCallback(final ClassRoomRecordAnswerPresenter arg) {
        presenter = arg;
    }

    public static BiResultCallback of(final ClassRoomRecordAnswerPresenter arg) {
        LoadFinishCallback t = new LoadFinishCallback(arg);
        return (BiResultCallback) t;
    }

    @Override
    public void onResult(final Object status, final Object msg) {
        // Status is cast to Integer and message to String; a value of another type throws
        // ClassCastException.
        this.presenter.onLoadFinished((Integer) status, (String) msg);
    }
}
