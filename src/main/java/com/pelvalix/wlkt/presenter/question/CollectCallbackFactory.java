/*
 * Finish listener that captures a presenter, a string and a flag at creation. When the result
 * arrives, it casts the result to ResultDataBean and passes all four to handleFavoriteResult. The
 * delivery matches FavoriteCallbackFactory's call for call.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.callback2.FinishListener;

/**
 * Same shape as FavoriteCallbackFactory, but it delivers to a AnswerQuestionPresenter instead of
 * AnswerQuestionPresenter.
 */
final class CollectCallbackFactory implements FinishListener {
    private final AnswerQuestionPresenter presenter;
    private final String text;
    private final boolean flag;

    private CollectCallbackFactory(AnswerQuestionPresenter favoriteCallback, String text, boolean flag) {
        this.presenter = favoriteCallback;
        this.text = text;
        this.flag = flag;
    }

    public static FinishListener create(AnswerQuestionPresenter favoriteCallback, String text, boolean flag) {
        return new CollectCallbackFactory(favoriteCallback, text, flag);
    }

    @Override // com.pelvalix.wlkt.callback2.FinishListener
    public void onFinish(Object result) {
        // A result that is not a ResultDataBean fails with ClassCastException here.
        presenter.handleFavoriteResult(text, flag, (ResultDataBean) result);
    }
}
