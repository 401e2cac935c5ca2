/*
 * Defers QuestionModelImpl.loadLocalQuestions as a Runnable. create binds the query parameters,
 * and each run call loads local questions for those same parameters.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.bean.QuestionParmes;

final class QuestionParamsTask implements Runnable {
    private final QuestionModelImpl createSync;
    private final QuestionParmes params;

    private QuestionParamsTask(QuestionModelImpl questionModelImpl, QuestionParmes questionParmes) {
        this.createSync = questionModelImpl;
        this.params = questionParmes;
    }

    public static Runnable create(QuestionModelImpl questionModelImpl, QuestionParmes questionParmes) {
        return new QuestionParamsTask(questionModelImpl, questionParmes);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Nothing is checked here, so a null params value reaches loadLocalQuestions unchanged.
        this.createSync.loadLocalQuestions(this.params);
    }
}
