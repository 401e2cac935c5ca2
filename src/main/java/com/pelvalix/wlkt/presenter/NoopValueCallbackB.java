package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A shared, stateless ValueCallback whose values are cast to String and handed to
 * NoteBookDetailPresenter.access$3600. Null passes through, and other types fail the cast.
 */
final class NoopValueCallbackB implements ValueCallback {
    private static final NoopValueCallbackB INSTANCE = new NoopValueCallbackB();
    private NoopValueCallbackB() {}
    public static ValueCallback get() {
        return INSTANCE;
    }
    @java.lang.Override
    public void onReceiveValue(Object result) {
        NoteBookDetailPresenter.access$3600((String) result);
    }
}
