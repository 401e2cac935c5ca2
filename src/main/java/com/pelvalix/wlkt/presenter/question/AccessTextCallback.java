/*
 * Forwards a ValueCallback result and its stored key to the static
 * QuestionView2.logLoadFilesResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class AccessTextCallback implements ValueCallback {

    private final String key;

    private AccessTextCallback(String key) {
        this.key = key;
    }

    public static ValueCallback create(String key) {
        return new AccessTextCallback(key);
    }

    @Override
    public void onReceiveValue(Object value) {
        // No listener is kept, so the result only reaches the static logger.
        QuestionView2.logLoadFilesResult(key, (String) value);
    }
}
