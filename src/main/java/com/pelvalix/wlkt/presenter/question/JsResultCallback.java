/*
 * One shared ValueCallback that hands each result, cast to String, to the static
 * QuestionView2.logEditModeResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Stateless shared ValueCallback that forwards into QuestionView2's handleJsResult.
 */
final class JsResultCallback implements ValueCallback {

    /**
     * With no fields, this single instance carries no state from one result to the next.
     */
    private static final JsResultCallback INSTANCE = new JsResultCallback();

    private JsResultCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        QuestionView2.logEditModeResult((String) value);
    }
}
