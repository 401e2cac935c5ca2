package com.pelvalix.wlkt.screenpush;

import a.a.d_2;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

/**
 * Bridges ClassRecord's completion callback to handleSubmitResult. A null result is handled there,
 * so onFinish passes it on unchanged.
 */
final class SubmitRemarkHandler implements ClassRecord.SubmitScreenPushNoteHandler {
    private final d_2 callback;

    private SubmitRemarkHandler(d_2 callback) {
        this.callback = callback;
    }

    public static ClassRecord.SubmitScreenPushNoteHandler create(d_2 callback) {
        return new SubmitRemarkHandler(callback);
    }

    @Override // fcr.ClassRecord.SubmitScreenPushNoteHandler
    public void onFinish(InvokeResultOfBoolean invokeResultOfBoolean) {
        RemarkServiceImpl.handleSubmitResult(this.callback, invokeResultOfBoolean);
    }
}
