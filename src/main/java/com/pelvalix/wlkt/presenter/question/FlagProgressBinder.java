/*
 * Keeps one flag and forwards it, with an Integer and a String result, to
 * QuestionAnswerPresenter.onAppraiseLayerVisible. No callback is captured, so the presenter gets
 * nothing from this binder except the flag and the result.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class FlagProgressBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final boolean flag;

    private FlagProgressBinder(QuestionAnswerPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, boolean flag) {
        return new FlagProgressBinder(presenter, flag);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onAppraiseLayerVisible(flag, (Integer) arg1, (String) arg2);
    }
}
