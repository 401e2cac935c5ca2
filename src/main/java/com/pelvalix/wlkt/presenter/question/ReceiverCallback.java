/*
 * Turns a BiResultCallback result into ClassTestReceiver.onDataSaved, putting the submit code
 * captured by create before the two values.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ReceiverCallback implements BiResultCallback {
    private final ClassRoomTestPresenter.ClassTestReceiver receiver;
    private final int code;

    private ReceiverCallback(ClassRoomTestPresenter.ClassTestReceiver receiver, int SubmitCode) {
        this.receiver = receiver;
        this.code = SubmitCode;
    }

    public static BiResultCallback create(ClassRoomTestPresenter.ClassTestReceiver receiver, int SubmitCode) {
        return new ReceiverCallback(receiver, SubmitCode);
    }

    @Override
    public void onResult(Object arg0, Object arg1) {
        // arg0 must be a Boolean and arg1 a String, or null; any other type makes the cast throw
        // ClassCastException.
        receiver.onDataSaved(code, (Boolean) arg0, (String) arg1);
    }
}
