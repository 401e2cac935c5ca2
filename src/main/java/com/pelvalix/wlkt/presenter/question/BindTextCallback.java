/*
 * Routes a ValueCallback result, with its stored key, to onRemoveResult on the captured
 * QuestionView2; no listener is carried.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class BindTextCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;

    private BindTextCallback(QuestionView2 presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    public static ValueCallback create(QuestionView2 presenter, String key) {
        return new BindTextCallback(presenter, key);
    }

    @Override
    public void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here; null is forwarded.
        presenter.onRemoveResult(key, (String) value);
    }
}
