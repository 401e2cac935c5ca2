/*
 * Binds a flag and a callback so that a later Boolean and String result reaches
 * QuestionAnswerPresenter.onCurrentNoteSaved.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 flag 与 callback 的绑定回调包装器
final class FlagCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final boolean flag;
    private final BiResultCallback callback;

    private FlagCallbackBinder(QuestionAnswerPresenter presenter, boolean flag, BiResultCallback callback) {
        this.presenter = presenter;
        this.flag = flag;
        this.callback = callback;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, boolean flag, BiResultCallback callback) {
        return new FlagCallbackBinder(presenter, flag, callback);
    }

    /**
     * Unlike the Integer-first binders here, the first result value is cast to Boolean, and the
     * flag is passed before the callback.
     */
    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onCurrentNoteSaved(flag, callback, (Boolean) arg1, (String) arg2);
    }
}
