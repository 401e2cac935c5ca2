/*
 * Shared ValueCallback that forwards each result, cast to String, to the static
 * QuestionView2.logPenWidthResult; getInstance always returns the same object.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class ResetValueCallback implements ValueCallback {

    private static final ResetValueCallback INSTANCE = new ResetValueCallback();

    private ResetValueCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        QuestionView2.logPenWidthResult((String) value);
    }
}
