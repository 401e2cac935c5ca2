/*
 * Carries one answer submission onto BasePresenter's executor. submitAnswerToServer creates it
 * with the answer ids, callback, type, incremental flag and parameters, and run passes them to
 * doSubmitAnswer. Lookup, packing and sending therefore happen on a pool thread, where the
 * callback also fires.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.SubMitParmer;
import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

final class SubmitAnswerRunnable implements Runnable {
    private final BasePresenter presenter;
    private final List answerIds;
    private final TriResultCallback callback;
    private final int type;
    private final boolean incremental;
    /**
     * Shared with the caller; packing adds file, answer and screenshot buffers to this object's
     * sparse array.
     */
    private final SubMitParmer parmer;

    private SubmitAnswerRunnable(BasePresenter basePresenter, List answerIds, TriResultCallback callback, int type, boolean incremental, SubMitParmer subMitParmer) {
        this.presenter = basePresenter;
        this.answerIds = answerIds;
        this.callback = callback;
        this.type = type;
        this.incremental = incremental;
        this.parmer = subMitParmer;
    }

    public static Runnable create(BasePresenter basePresenter, List answerIds, TriResultCallback callback, int type, boolean incremental, SubMitParmer subMitParmer) {
        return new SubmitAnswerRunnable(basePresenter, answerIds, callback, type, incremental, subMitParmer);
    }

    @Override // java.lang.Runnable
    public void run() {
        presenter.doSubmitAnswer(answerIds, callback, type, incremental, parmer);
    }
}
