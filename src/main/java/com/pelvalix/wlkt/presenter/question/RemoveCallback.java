/*
 * Routes a ValueCallback result and its stored key to onValueReceived on the captured
 * QuestionView2, without any listener.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

final class RemoveCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;

    private RemoveCallback(QuestionView2 presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    public static ValueCallback create(QuestionView2 presenter, String key) {
        return new RemoveCallback(presenter, key);
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast to String throws ClassCastException for other types; null is forwarded.
        presenter.onValueReceived(key, (String) value);
    }
}
