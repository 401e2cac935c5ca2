/*
 * Wraps another two-value callback: each result is cast to Integer and String and handed, together
 * with the wrapped callback, to the static AnswerQuestionPresenter.notifyIntResult.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class UpdateQuestionsCallback implements BiResultCallback {
    private final BiResultCallback callback;

    private UpdateQuestionsCallback(BiResultCallback callback) {
        this.callback = callback;
    }

    public static BiResultCallback create(BiResultCallback callback) {
        return new UpdateQuestionsCallback(callback);
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object result, Object obj) {
        AnswerQuestionPresenter.notifyIntResult(callback, (Integer) result, (String) obj);
    }
}
