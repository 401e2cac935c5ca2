/*
 * Packages a deferred call to AnswerQuestionPresenter.showQuestionView. create captures the
 * presenter, question list, answer map, question id, index and callback, and run passes them on
 * unchanged. Whatever executes the Runnable therefore decides when and on which thread the view is
 * shown.
 */
package com.pelvalix.wlkt.presenter.question;

import java.util.List;
import java.util.Map;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class RemarkSaveTask implements Runnable {

    private final AnswerQuestionPresenter presenter;
    private final List questionList;
    private final Map answerMap;
    private final String questionId;
    private final int index;
    private final BiResultCallback listener;

    private RemarkSaveTask(AnswerQuestionPresenter presenter, List questionList, Map answerMap, String questionId, int index, BiResultCallback listener) {
        this.presenter = presenter;
        this.questionList = questionList;
        this.answerMap = answerMap;
        this.questionId = questionId;
        this.index = index;
        this.listener = listener;
    }

    /**
     * The constructor is private, so this factory is the only way to build the task.
     */
    public static Runnable create(AnswerQuestionPresenter presenter, List questionList, Map answerMap, String questionId, int index, BiResultCallback listener) {
        return new RemarkSaveTask(presenter, questionList, answerMap, questionId, index, listener);
    }

    @Override
    public void run() {
        // The raw List and Map are forwarded with no element checks.
        presenter.showQuestionView(questionList, answerMap, questionId, index, listener);
    }
}
