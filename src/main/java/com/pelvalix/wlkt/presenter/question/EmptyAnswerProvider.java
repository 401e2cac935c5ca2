/*
 * Shared stateless callback that casts each two-value result to Integer and String and forwards it
 * to AnswerQuestionPresenter.reportIntResult; one instance serves every caller.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class EmptyAnswerProvider implements BiResultCallback {
    private static final EmptyAnswerProvider instance = new EmptyAnswerProvider();

    private EmptyAnswerProvider() {
    }

    public static BiResultCallback getInstance() {
        return instance;
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object result, Object obj) {
        AnswerQuestionPresenter.reportIntResult((Integer) result, (String) obj);
    }
}
