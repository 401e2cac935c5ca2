/*
 * Per-call ValueCallback that reports each result, cast to String, to the static
 * QuestionView2.logEnableLayerResult, paired with the tag given to create.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Capture-style ValueCallback whose tag is fixed at creation.
 */
final class EvalStringCallback implements ValueCallback {

    private final String tag;

    private EvalStringCallback(String tag) {
        this.tag = tag;
    }

    public static ValueCallback create(String tag) {
        return new EvalStringCallback(tag);
    }

    @Override
    public void onReceiveValue(Object result) {
        // The same tag accompanies every result this instance receives.
        QuestionView2.logEnableLayerResult(tag, (String) result);
    }
}
