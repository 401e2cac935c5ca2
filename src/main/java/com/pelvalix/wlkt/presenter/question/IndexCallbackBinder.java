/*
 * Stores a text and an index and, on result, calls QuestionAnswerPresenter.onStemLayerSaved with
 * them, followed by the Integer and String result values.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 text 与 index，最终调用 onIndexSaved
final class IndexCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final String text;
    private final int index;

    private IndexCallbackBinder(QuestionAnswerPresenter presenter, String text, int index) {
        this.presenter = presenter;
        this.text = text;
        this.index = index;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, String text, int index) {
        return new IndexCallbackBinder(presenter, text, index);
    }

    /**
     * The text and index are fixed at creation, so each pending save needs its own binder
     * instance.
     */
    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onStemLayerSaved(text, index, (Integer) arg1, (String) arg2);
    }
}
