/*
 * Binds a key, index, value, count and label so that a FinishListener completion calls
 * QuestionAnswerPresenter.onAnswerLayerSaved with them, adding the completion value last. That
 * value is cast to String, not to ResultDataBean as in the other finish binders here, so the
 * caller must deliver a String or the cast throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.FinishListener;

final class TextFinishBinder implements FinishListener {
    private final QuestionAnswerPresenter presenter;
    private final String key;
    private final int index;
    private final String value;
    private final int count;
    private final String label;

    private TextFinishBinder(QuestionAnswerPresenter presenter, String key, int index,
                             String value, int count, String label) {
        this.presenter = presenter;
        this.key = key;
        this.index = index;
        this.value = value;
        this.count = count;
        this.label = label;
    }

    public static FinishListener create(QuestionAnswerPresenter presenter, String key, int index,
                                        String value, int count, String label) {
        return new TextFinishBinder(presenter, key, index, value, count, label);
    }

    @Override
    public void onFinish(Object file) {
        presenter.onAnswerLayerSaved(key, index, value, count, label, (String) file);
    }
}
