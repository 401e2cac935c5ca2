/*
 * Finish listener that keeps a presenter, a string and a flag from creation. It casts the later
 * result to ResultDataBean and passes all four to handleFavoriteResult.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.callback2.FinishListener;

final class FavoriteCallbackFactory implements FinishListener {
    private final AnswerQuestionPresenter presenter;
    private final String text;
    private final boolean flag;

    private FavoriteCallbackFactory(AnswerQuestionPresenter presenter, String text, boolean flag) {
        this.presenter = presenter;
        this.text = text;
        this.flag = flag;
    }

    public static FinishListener create(AnswerQuestionPresenter presenter, String text, boolean flag) {
        return new FavoriteCallbackFactory(presenter, text, flag);
    }

    @Override // com.pelvalix.wlkt.callback2.FinishListener
    public void onFinish(Object result) {
        // A result of any other type fails with ClassCastException at this cast.
        presenter.handleFavoriteResult(text, flag, (ResultDataBean) result);
    }
}
