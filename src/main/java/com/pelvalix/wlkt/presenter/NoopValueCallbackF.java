package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A shared ValueCallback instance that casts the received value to String and forwards it to
 * NoteBookDetailPresenter.access$3300. A value that is not a String throws ClassCastException.
 */
final class NoopValueCallbackF implements ValueCallback {
    private static final NoopValueCallbackF INSTANCE = new NoopValueCallbackF();
    private NoopValueCallbackF() {
    }
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object s) {
        NoteBookDetailPresenter.access$3300((String) s);
    }
}
