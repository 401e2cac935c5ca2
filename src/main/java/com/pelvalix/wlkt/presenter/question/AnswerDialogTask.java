/*
 * Adapts a two-value result callback into a call on AnswerQuestionPresenter.onAnswerItemSelected.
 * The presenter, list, text and three-value callback are captured when the object is created. The
 * two results are appended as Integers when the callback fires.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

final class AnswerDialogTask implements BiResultCallback {
    private final AnswerQuestionPresenter presenter;
    private final List list;
    private final String text;
    private final TriResultCallback callback;

    private AnswerDialogTask(AnswerQuestionPresenter presenter, List list, String text, TriResultCallback callback) {
        this.presenter = presenter;
        this.list = list;
        this.text = text;
        this.callback = callback;
    }

    public static BiResultCallback create(AnswerQuestionPresenter presenter, List list, String text, TriResultCallback callback) {
        return new AnswerDialogTask(presenter, list, text, callback);
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object obj, Object result) {
        // Both results must be Integer or null; any other type fails with ClassCastException at
        // the cast.
        presenter.onAnswerItemSelected(list, text, callback, (Integer) obj, (Integer) result);
    }
}
