/*
 * Receives the boolean invoke result of a remarks submission through Answer.SubmitRemarksHandler.
 * It forwards that result, with the BiResultCallback captured at creation, to
 * AnswerSyncManager.handleSubmitRemarksResult, which can then notify the original caller.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.Answer;
import fcr.InvokeResultOfBoolean;

/**
 * 提交对答案的备注
 */
final class SubmitRemarksCallback implements Answer.SubmitRemarksHandler {

    private final AnswerSyncManager controller;
    private final BiResultCallback callback;

    private SubmitRemarksCallback(AnswerSyncManager controller, BiResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public static Answer.SubmitRemarksHandler create(AnswerSyncManager controller, BiResultCallback callback) {
        return new SubmitRemarksCallback(controller, callback);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean success) {
        controller.handleSubmitRemarksResult(callback, success);
    }
}
