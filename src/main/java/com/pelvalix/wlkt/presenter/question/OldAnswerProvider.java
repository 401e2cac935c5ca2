/*
 * Shared stateless callback that casts each two-value result to Integer and String and forwards it
 * to AnswerQuestionPresenter.logIntResult; one instance serves every caller.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class OldAnswerProvider implements BiResultCallback {
    private static final OldAnswerProvider instance = new OldAnswerProvider();

    private OldAnswerProvider() {
    }

    public static BiResultCallback getInstance() {
        return instance;
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object result, Object obj) {
        AnswerQuestionPresenter.logIntResult((Integer) result, (String) obj);
    }
}
