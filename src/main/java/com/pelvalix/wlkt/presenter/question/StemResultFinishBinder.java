/*
 * Bridges a FinishListener completion to QuestionAnswerPresenter.onAnswerFilesSaved, adding the
 * callback, data item, two flags, answer, text and stem item captured by create. The completion
 * value is cast to ResultDataBean and added last, so any other object type throws
 * ClassCastException.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;

import fcr.QuestionAnswerStemItem;

// 内置完成回调的绑定包装器
final class StemResultFinishBinder implements FinishListener {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;
    private final WidgetAnswerBean.SmallDataItem item;
    private final boolean flag;
    private final boolean enabled;
    private final AnswerBean answer;
    private final String text;
    private final QuestionAnswerStemItem stem;

    private StemResultFinishBinder(QuestionAnswerPresenter presenter, BiResultCallback callback,
                                            WidgetAnswerBean.SmallDataItem item,
                                            boolean flag, boolean enabled, AnswerBean answer,
                                            String text, QuestionAnswerStemItem stem) {
        this.presenter = presenter;
        this.callback = callback;
        this.item = item;
        this.flag = flag;
        this.enabled = enabled;
        this.answer = answer;
        this.text = text;
        this.stem = stem;
    }

    public static FinishListener create(QuestionAnswerPresenter presenter, BiResultCallback callback,
                                            WidgetAnswerBean.SmallDataItem item,
                                            boolean flag, boolean enabled, AnswerBean answer,
                                            String text, QuestionAnswerStemItem stem) {
        return new StemResultFinishBinder(presenter, callback, item, flag, enabled, answer, text, stem);
    }

    /**
     * Values are passed in the constructor's order. flag and enabled are both booleans, so callers
     * of create must keep them in that order, because the compiler will not catch a swap.
     */
    @Override
    public void onFinish(Object arg) {
        presenter.onAnswerFilesSaved(callback, item, flag, enabled, answer, text, stem, (ResultDataBean) arg);
    }
}
