/*
 * Single shared ValueCallback that passes each result, cast to String, to the static
 * QuestionView2.logPenColorResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Stateless shared ValueCallback that forwards into the presenter's value-clear hook.
 */
final class ClearValueCallback implements ValueCallback {

    private static final ClearValueCallback INSTANCE = new ClearValueCallback();

    private ClearValueCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        // A result that is not a String fails here with ClassCastException, while null passes
        // through.
        QuestionView2.logPenColorResult((String) value);
    }
}
