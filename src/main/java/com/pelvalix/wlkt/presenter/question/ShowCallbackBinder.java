/*
 * Adapts a FinishListener to the two-value callback form by passing the listener and the Integer
 * and String result to the static QuestionAnswerPresenter.onAnswerLayerSaveFinished.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;

// 内置完成回调的绑定回调包装器
final class ShowCallbackBinder implements BiResultCallback {
    private final FinishListener callback;

    private ShowCallbackBinder(FinishListener callback) {
        this.callback = callback;
    }

    public static BiResultCallback create(FinishListener callback) {
        return new ShowCallbackBinder(callback);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        QuestionAnswerPresenter.onAnswerLayerSaveFinished(callback, (Integer) arg1, (String) arg2);
    }
}
