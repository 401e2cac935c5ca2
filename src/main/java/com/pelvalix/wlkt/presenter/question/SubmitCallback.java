/*
 * Routes a ValueCallback result to onLoadResult on the captured QuestionView2 with the stored
 * BiResultCallback; unlike most sibling callbacks, it carries no key, so the presenter gets only
 * the listener and the value.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SubmitCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final BiResultCallback listener;

    private SubmitCallback(
            QuestionView2 presenter,
            BiResultCallback listener
    ) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static ValueCallback create(
            QuestionView2 presenter,
            BiResultCallback listener
    ) {
        return new SubmitCallback(presenter, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // Casting to String fails with ClassCastException for other types; null passes through.
        presenter.onLoadResult(listener, (String) value);
    }
}
