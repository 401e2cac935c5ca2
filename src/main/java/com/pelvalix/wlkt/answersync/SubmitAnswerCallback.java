/*
 * Receives the boolean invoke result of an answer submission through Answer.SubmitHandler. It
 * passes that result, together with the SubmitAnswerParamBean captured at creation, to
 * AnswerSyncManager.handleSubmitAnswerResult, so the manager knows which submission finished.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.bean.SubmitAnswerParamBean;

import fcr.Answer;
import fcr.InvokeResultOfBoolean;

/**
 * 提交答案
 */
final class SubmitAnswerCallback implements Answer.SubmitHandler {

    private final AnswerSyncManager controller;
    private final SubmitAnswerParamBean answerParam;

    private SubmitAnswerCallback(AnswerSyncManager controller, SubmitAnswerParamBean answerParam) {
        this.controller = controller;
        this.answerParam = answerParam;
    }

    public static Answer.SubmitHandler create(AnswerSyncManager controller, SubmitAnswerParamBean answerParam) {
        return new SubmitAnswerCallback(controller, answerParam);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean success) {
        controller.handleSubmitAnswerResult(answerParam, success);
    }
}
