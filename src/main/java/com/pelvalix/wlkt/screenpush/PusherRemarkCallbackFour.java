package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;

import android.webkit.ValueCallback;

/**
 * Receives the string result of a WebView script through ValueCallback. It forwards that string to
 * the presenter's onBackgroundResult, along with the first string, the RxJava emitter and the key
 * bound at creation, so the presenter can finish the stream that started the script.
 */
final class PusherRemarkCallbackFour implements ValueCallback {
    private final ObservableEmitter callback;
    private final String firstArg;
    private final String key;
    private final QuestionViewPresenter pusher;

    private PusherRemarkCallbackFour(QuestionViewPresenter pusher, String firstArg, ObservableEmitter callback, String key) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.callback = callback;
        this.key = key;
    }

    public static ValueCallback create(QuestionViewPresenter pusher, String firstArg, ObservableEmitter callback, String key) {
        return new PusherRemarkCallbackFour(pusher, firstArg, callback, key);
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        // The received value is cast to String. The bound arguments come before it in
        // onBackgroundResult's parameter order.
        this.pusher.onBackgroundResult(this.firstArg, this.callback, this.key, (String) obj);
    }
}
