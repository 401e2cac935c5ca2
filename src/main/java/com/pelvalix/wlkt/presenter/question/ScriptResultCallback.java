/*
 * Shared ValueCallback whose every result, cast to String, goes to the static
 * QuestionView2.logSmartPenResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Stateless shared ValueCallback that forwards into QuestionView2's handleScriptResult.
 */
final class ScriptResultCallback implements ValueCallback {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ScriptResultCallback INSTANCE = new ScriptResultCallback();

    private ScriptResultCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        QuestionView2.logSmartPenResult((String) value);
    }
}
