package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

/**
 * Receives the result of ClassRecord's screen-push note submission and passes it, together with
 * the emitter captured at creation, to RemarkServiceImpl.handleSubmitResult.
 */
final class SubmitRemarkHandler implements ClassRecord.SubmitScreenPushNoteHandler {
    private final ObservableEmitter callback;

    private SubmitRemarkHandler(ObservableEmitter callback) {
        this.callback = callback;
    }

    public static ClassRecord.SubmitScreenPushNoteHandler create(ObservableEmitter callback) {
        return new SubmitRemarkHandler(callback);
    }

    @Override // fcr.ClassRecord.SubmitScreenPushNoteHandler
    public void onFinish(InvokeResultOfBoolean invokeResultOfBoolean) {
        // The result is passed through even when it is null. handleSubmitResult checks for null
        // and disposal and turns the result into onNext/onComplete or onError.
        RemarkServiceImpl.handleSubmitResult(this.callback, invokeResultOfBoolean);
    }
}
