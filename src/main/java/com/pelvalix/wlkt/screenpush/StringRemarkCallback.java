package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;

import android.webkit.ValueCallback;

/**
 * Routes a WebView script result to the static onSaveLayerResult. It holds no presenter, only
 * the tag, emitter and key.
 */
final class StringRemarkCallback implements ValueCallback {
    private final ObservableEmitter callback;
    private final String key;
    private final String tag;

    private StringRemarkCallback(String tag, ObservableEmitter callback, String key) {
        this.tag = tag;
        this.callback = callback;
        this.key = key;
    }

    public static ValueCallback create(String tag, ObservableEmitter callback, String key) {
        return new StringRemarkCallback(tag, callback, key);
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        // A non-String value fails this cast with ClassCastException.
        QuestionViewPresenter.onSaveLayerResult(this.tag, this.callback, this.key, (String) obj);
    }
}
