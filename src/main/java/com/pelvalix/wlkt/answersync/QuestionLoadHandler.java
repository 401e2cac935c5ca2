/*
 * Links a question-list load to QuestionModelImpl.handleServerResult. The query parameters are
 * bound when the request is made, and onFinish passes them first with the server result second, so
 * the model knows which query the result belongs to.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.bean.QuestionParmes;

import fcr.InvokeResultOfIListOfSyncQuestionInfo;
import fcr.Question;

final class QuestionLoadHandler implements Question.LoadDataListHandler {
    private final QuestionModelImpl createSync;
    private final QuestionParmes params;

    private QuestionLoadHandler(QuestionModelImpl questionModelImpl, QuestionParmes questionParmes) {
        this.createSync = questionModelImpl;
        this.params = questionParmes;
    }

    public static Question.LoadDataListHandler create(QuestionModelImpl questionModelImpl, QuestionParmes questionParmes) {
        return new QuestionLoadHandler(questionModelImpl, questionParmes);
    }

    @Override // fcr.Question.LoadDataListHandler
    public void onFinish(InvokeResultOfIListOfSyncQuestionInfo invokeResultOfIListOfSyncQuestionInfo) {
        // The result is passed on without any null check.
        this.createSync.handleServerResult(this.params, invokeResultOfIListOfSyncQuestionInfo);
    }
}
