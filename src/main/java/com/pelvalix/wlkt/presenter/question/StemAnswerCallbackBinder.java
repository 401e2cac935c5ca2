/*
 * Holds everything needed to resume an answer-layer load. When the two-value result arrives, it
 * calls QuestionAnswerPresenter.onAnswerLayerDataLoaded with the nine captured values, then the
 * result cast to Integer and String. It carries the same callback and six values, in the same
 * order, as AnswerRetryBinder, plus the answer and the stem item.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.QuestionAnswerStemItem;

// 内置 answer 与题干数据的绑定回调包装器
final class StemAnswerCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;
    private final boolean flag;
    private final String text;
    private final int index;
    private final String label;
    private final boolean enabled;
    private final boolean visible;
    private final AnswerBean answer;
    private final QuestionAnswerStemItem stem;

    private StemAnswerCallbackBinder(QuestionAnswerPresenter presenter, BiResultCallback callback,
                                            boolean flag, String text, int index, String label, boolean enabled,
                                            boolean visible, AnswerBean answer, QuestionAnswerStemItem stem) {
        this.presenter = presenter;
        this.callback = callback;
        this.flag = flag;
        this.text = text;
        this.index = index;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.answer = answer;
        this.stem = stem;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, BiResultCallback callback,
                                            boolean flag, String text, int index, String label, boolean enabled,
                                            boolean visible, AnswerBean answer, QuestionAnswerStemItem stem) {
        return new StemAnswerCallbackBinder(presenter, callback, flag, text, index, label, enabled, visible, answer, stem);
    }

    /**
     * The argument order must match the presenter's parameters: callback, flag, text, index,
     * label, enabled, visible, answer, stem, then the result pair. flag, enabled and visible are
     * all booleans, so a swap would compile without any error.
     */
    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onAnswerLayerDataLoaded(callback, flag, text, index, label, enabled, visible, answer, stem, (Integer) arg1, (String) arg2);
    }
}
