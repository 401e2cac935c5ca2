/*
 * Holds a callback and forwards it, together with the Integer and String result, to
 * QuestionAnswerPresenter.onAnswerSavedToDb. The callback is given to the presenter as it is, so
 * the presenter decides whether and when it runs.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 callback 数据的绑定回调包装器
final class StatusCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;

    private StatusCallbackBinder(QuestionAnswerPresenter presenter, BiResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, BiResultCallback callback) {
        return new StatusCallbackBinder(presenter, callback);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onAnswerSavedToDb(callback, (Integer) arg1, (String) arg2);
    }
}
