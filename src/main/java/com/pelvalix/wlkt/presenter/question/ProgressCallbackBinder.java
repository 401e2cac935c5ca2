/*
 * Routes a two-value result into QuestionAnswerPresenter.onLayerFilesSavedToDb, passing along the
 * callback given at creation. The first value must be an Integer and the second a String, or the
 * cast throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 callback 的绑定回调包装器
final class ProgressCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;

    private ProgressCallbackBinder(QuestionAnswerPresenter presenter, BiResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, BiResultCallback callback) {
        return new ProgressCallbackBinder(presenter, callback);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onLayerFilesSavedToDb(callback, (Integer) arg1, (String) arg2);
    }
}
