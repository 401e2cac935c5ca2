/*
 * Adapts a ValueCallback result into a call to the static QuestionView2.onSaveLayerResult with the
 * stored key and BiResultCallback; the private constructor leaves create as the only way in.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class AccessResultCallback implements ValueCallback {

    private final String key;
    private final BiResultCallback listener;

    private AccessResultCallback(String key, BiResultCallback listener) {
        this.key = key;
        this.listener = listener;
    }

    public static ValueCallback create(String key, BiResultCallback listener) {
        return new AccessResultCallback(key, listener);
    }

    @Override
    public void onReceiveValue(Object value) {
        // Casting to String fails with ClassCastException for any other runtime type; null is
        // forwarded as is.
        QuestionView2.onSaveLayerResult(key, listener, (String) value);
    }
}
