/*
 * Captures one flag and, when the result arrives, calls
 * QuestionAnswerPresenter.onPerusalLayerVisible with that flag followed by the result cast to
 * Integer and String.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 flag 的绑定回调包装器
final class StatusFlagBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final boolean flag;

    private StatusFlagBinder(QuestionAnswerPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, boolean flag) {
        return new StatusFlagBinder(presenter, flag);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onPerusalLayerVisible(flag, (Integer) arg1, (String) arg2);
    }
}
