/*
 * Defers QuestionModelImpl.saveQuestionsFromServer as a Runnable. create captures the server
 * result and query parameters, and run passes them in that order, result first.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.bean.QuestionParmes;

import fcr.InvokeResultOfIListOfSyncQuestionInfo;

final class QuestionInfoTask implements Runnable {
    private final QuestionModelImpl createSync;
    private final InvokeResultOfIListOfSyncQuestionInfo info;
    private final QuestionParmes params;

    private QuestionInfoTask(QuestionModelImpl questionModelImpl, InvokeResultOfIListOfSyncQuestionInfo invokeResultOfIListOfSyncQuestionInfo, QuestionParmes questionParmes) {
        this.createSync = questionModelImpl;
        this.info = invokeResultOfIListOfSyncQuestionInfo;
        this.params = questionParmes;
    }

    public static Runnable create(QuestionModelImpl questionModelImpl, InvokeResultOfIListOfSyncQuestionInfo invokeResultOfIListOfSyncQuestionInfo, QuestionParmes questionParmes) {
        return new QuestionInfoTask(questionModelImpl, invokeResultOfIListOfSyncQuestionInfo, questionParmes);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both values are fixed at creation, so running the task again repeats the save with the
        // same result.
        this.createSync.saveQuestionsFromServer(this.info, this.params);
    }
}
