/*
 * A single shared ValueCallback. It casts each received value to String and passes it to
 * NoteBookDetailPresenter, so a non-String value throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

final class ValueReceiver implements ValueCallback {

    private static final ValueReceiver INSTANCE = new ValueReceiver();

    private ValueReceiver() {}

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        NoteBookDetailPresenter.access$3400((String) value);
    }
}
