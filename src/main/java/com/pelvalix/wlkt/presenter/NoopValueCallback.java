package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A single shared ValueCallback that casts each received value to String and forwards it to
 * NoteBookDetailPresenter.access$3500. A non-String value throws ClassCastException.
 */
final class NoopValueCallback implements ValueCallback {
    private static final NoopValueCallback INSTANCE = new NoopValueCallback();
    private NoopValueCallback() {
    }
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object result) {
        NoteBookDetailPresenter.access$3500((String) result);
    }
}
