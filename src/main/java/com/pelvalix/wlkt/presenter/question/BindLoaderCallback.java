/*
 * Routes a ValueCallback result to the instance method onAnswerResult of the QuestionView2 it was
 * built with, placing the stored key and FinishListener ahead of the value. Unlike the Access
 * callbacks, it targets an instance rather than a static method.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.FinishListener;

final class BindLoaderCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final FinishListener listener;

    private BindLoaderCallback(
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
        return new BindLoaderCallback(presenter, key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // The value is cast to String, so other types throw ClassCastException; null is passed
        // through.
        presenter.onAnswerResult(key, listener, (String) value);
    }
}
