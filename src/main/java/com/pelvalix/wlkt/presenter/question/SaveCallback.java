/*
 * Routes a ValueCallback result to onActivateResult on the captured QuestionView2. Ahead of the
 * result it passes a stored key, a stored string, an int count, a boolean and a BiResultCallback,
 * so the presenter gets both the request's context and the value that came back.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SaveCallback implements ValueCallback {

    private final QuestionView2 presenter;
    private final String key;
    private final String value;
    private final int count;
    private final boolean enabled;
    private final BiResultCallback listener;

    private SaveCallback(
            QuestionView2 presenter,
            String key,
            String value,
            int count,
            boolean enabled,
            BiResultCallback listener
    ) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
        this.count = count;
        this.enabled = enabled;
        this.listener = listener;
    }

    public static ValueCallback create(
            QuestionView2 presenter,
            String key,
            String value,
            int count,
            boolean enabled,
            BiResultCallback listener
    ) {
        return new SaveCallback(presenter, key, value, count, enabled, listener);
    }

    /**
     * The parameter value shadows the field value here: this.value is the string stored at
     * creation, while bare value is the incoming result. With a field of "a" and a result of "b",
     * the call receives "a" as its second argument and "b" as its last.
     */
    @Override
    public void onReceiveValue(Object value) {
        presenter.onActivateResult(
                key,
                this.value,
                count,
                enabled,
                listener,
                (String) value
        );
    }
}
