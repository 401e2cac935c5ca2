/*
 * Finish listener keeping two strings from creation; it casts the later result to ResultDataBean
 * and passes all three to the static AnswerQuestionPresenter.saveStringPair.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.callback2.FinishListener;

final class StemCallbackFactory implements FinishListener {
    private final String name;
    private final String text;

    private StemCallbackFactory(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public static FinishListener create(String name, String text) {
        return new StemCallbackFactory(name, text);
    }

    @Override
    public void onFinish(Object result) {
        AnswerQuestionPresenter.saveStringPair(name, text, (ResultDataBean) result);
    }
}
