/*
 * Routes a ValueCallback result to onEditResult on the captured QuestionView2, placing the stored
 * key and BiResultCallback ahead of the value, so the presenter can match the reply and pass an
 * outcome back to the caller's listener.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class EditResultCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final BiResultCallback listener;

    private EditResultCallback(
            QuestionView2 presenter,
            String key,
            BiResultCallback listener
    ) {
        this.presenter = presenter;
        this.key = key;
        this.listener = listener;
    }

    public static ValueCallback create(
            QuestionView2 presenter,
            String key,
            BiResultCallback listener
    ) {
        return new EditResultCallback(presenter, key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast to String throws ClassCastException for any other runtime type; null is
        // forwarded unchanged.
        presenter.onEditResult(key, listener, (String) value);
    }
}
