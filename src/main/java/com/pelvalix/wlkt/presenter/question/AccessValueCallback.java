/*
 * Forwards a ValueCallback result and its stored key to the static
 * QuestionView2.logEnableOptionsResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class AccessValueCallback implements ValueCallback {

    private final String key;

    private AccessValueCallback(String key) {
        this.key = key;
    }

    public static ValueCallback create(String key) {
        return new AccessValueCallback(key);
    }

    @Override
    public void onReceiveValue(Object value) {
        // No listener is kept, so the result only reaches the static logger.
        QuestionView2.logEnableOptionsResult(key, (String) value);
    }
}
