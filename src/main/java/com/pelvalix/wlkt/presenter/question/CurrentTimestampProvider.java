/*
 * Shared stateless finish listener that casts each result to ResultDataBean and hands it to
 * AnswerQuestionPresenter.logResultData; getInstance returns the same eagerly built instance to
 * every caller.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.callback2.FinishListener;

final class CurrentTimestampProvider implements FinishListener {
    private static final CurrentTimestampProvider instance = new CurrentTimestampProvider();

    private CurrentTimestampProvider() {
    }

    public static FinishListener getInstance() {
        return instance;
    }

    @Override // com.pelvalix.wlkt.callback2.FinishListener
    public void onFinish(Object result) {
        AnswerQuestionPresenter.logResultData((ResultDataBean) result);
    }
}
