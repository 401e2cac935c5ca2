package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A single stateless ValueCallback that casts each value to String and passes it to
 * NoteBookDetailPresenter.access$3200. Null passes through, and other types fail the cast.
 */
final class NoopValueCallbackE implements ValueCallback {
    private static final NoopValueCallbackE INSTANCE = new NoopValueCallbackE();
    private NoopValueCallbackE() {
    }
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object result) {
        NoteBookDetailPresenter.access$3200((String) result);
    }
}
