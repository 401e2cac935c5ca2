/*
 * Routes a ValueCallback result to onFinishResult on the captured QuestionView2, placing the
 * stored key and FinishListener ahead of the value, so the presenter can tie the reply to its
 * request and report completion.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.FinishListener;

final class DeleteCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final FinishListener listener;

    private DeleteCallback(
            QuestionView2 presenter,
            String key,
            FinishListener listener
    ) {
        this.presenter = presenter;
        this.key = key;
        this.listener = listener;
    }

    public static ValueCallback create(
            QuestionView2 presenter,
            String key,
            FinishListener listener
    ) {
        return new DeleteCallback(presenter, key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // Casting to String fails with ClassCastException for other types; null passes through.
        presenter.onFinishResult(key, listener, (String) value);
    }
}
