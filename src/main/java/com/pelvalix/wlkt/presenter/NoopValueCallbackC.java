package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A ValueCallback with one shared instance that casts each result to String and passes it to
 * NoteBookDetailPresenter.access$3000. A non-String result fails the cast.
 */
final class NoopValueCallbackC implements ValueCallback {
    private static final NoopValueCallbackC INSTANCE = new NoopValueCallbackC();
    private NoopValueCallbackC() {
    }
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object result) {
        NoteBookDetailPresenter.access$3000((String) result);
    }
}
