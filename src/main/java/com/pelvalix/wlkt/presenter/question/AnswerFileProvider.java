/*
 * Shared stateless callback that casts each two-value result to Integer and String and forwards it
 * to AnswerQuestionPresenter.reportIntResultAlt; one instance serves every caller.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class AnswerFileProvider implements BiResultCallback {
    private static final AnswerFileProvider instance = new AnswerFileProvider();

    private AnswerFileProvider() {
    }

    public static BiResultCallback getInstance() {
        return instance;
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object result, Object obj) {
        AnswerQuestionPresenter.reportIntResultAlt((Integer) result, (String) obj);
    }
}
