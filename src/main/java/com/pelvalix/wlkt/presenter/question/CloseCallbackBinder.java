/*
 * Wraps a callback so that a two-value result goes to the static
 * QuestionAnswerPresenter.onStemSavedAfterAnswer together with that callback; no presenter
 * instance is held, so the binder needs only the callback.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 callback 的绑定回调包装器
final class CloseCallbackBinder implements BiResultCallback {
    private final BiResultCallback callback;

    private CloseCallbackBinder(BiResultCallback callback) {
        this.callback = callback;
    }

    public static BiResultCallback create(BiResultCallback callback) {
        return new CloseCallbackBinder(callback);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        QuestionAnswerPresenter.onStemSavedAfterAnswer(callback, (Integer) arg1, (String) arg2);
    }
}
