/*
 * Routes a ValueCallback result to onDeleteResult on the captured QuestionView2, placing the
 * stored key and BiResultCallback ahead of the value, so the presenter can match the reply and
 * notify the listener.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class GradeCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final BiResultCallback listener;

    private GradeCallback(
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
        return new GradeCallback(presenter, key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // Casting to String fails with ClassCastException for other types; null passes through
        // unchanged.
        presenter.onDeleteResult(key, listener, (String) value);
    }
}
