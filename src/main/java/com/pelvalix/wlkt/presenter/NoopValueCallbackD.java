package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * Returns one shared ValueCallback that casts the received value to String and forwards it to
 * NoteBookDetailPresenter.access$3100. A non-String value throws ClassCastException.
 */
final class NoopValueCallbackD implements ValueCallback {
    private static final NoopValueCallbackD INSTANCE = new NoopValueCallbackD();
    private NoopValueCallbackD() {
    }
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object result) {
        NoteBookDetailPresenter.access$3100((String) result);
    }
}
