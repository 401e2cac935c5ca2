/*
 * Routes a ValueCallback result to onResetResult on the captured QuestionView2; it carries no key
 * or listener, so only the value reaches the presenter.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class LoginCallback implements ValueCallback {

    private final QuestionView2 presenter;

    private LoginCallback(QuestionView2 presenter) {
        this.presenter = presenter;
    }

    public static ValueCallback create(QuestionView2 presenter) {
        return new LoginCallback(presenter);
    }

    @Override
    public void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException; null passes through.
        presenter.onResetResult((String) value);
    }
}
