/*
 * Routes a ValueCallback result to onFileResult on the captured QuestionView2, placing the stored
 * key and BiResultCallback ahead of the value, so the presenter can match the reply to its
 * request.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class FetchCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final BiResultCallback listener;

    private FetchCallback(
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
        return new FetchCallback(presenter, key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // Casting to String fails with ClassCastException for other types; a null value passes
        // through to onFileResult.
        presenter.onFileResult(key, listener, (String) value);
    }
}
