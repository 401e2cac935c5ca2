/*
 * ValueCallback bound to one QuestionView2 instance that forwards each result, cast to String, to
 * that instance's onCommentDataResult.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Capture-style ValueCallback that forwards into a presenter.
 */
final class ResultForwardCallback implements ValueCallback {

    private final QuestionView2 presenter;

    private ResultForwardCallback(QuestionView2 presenter) {
        this.presenter = presenter;
    }

    public static ValueCallback create(QuestionView2 presenter) {
        return new ResultForwardCallback(presenter);
    }

    @Override
    public void onReceiveValue(Object result) {
        // A result that is not a String fails with ClassCastException before it reaches the
        // presenter.
        presenter.onCommentDataResult((String) result);
    }
}
