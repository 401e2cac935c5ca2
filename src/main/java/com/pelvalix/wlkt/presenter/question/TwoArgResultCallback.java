/*
 * ValueCallback that binds a QuestionView2 instance and a message ID at creation and, on each
 * result, calls onActiveResult with that ID and the result cast to String.
 */
package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Capture-style ValueCallback whose message ID is fixed at creation.
 */
final class TwoArgResultCallback implements ValueCallback {

    private final QuestionView2 presenter;
    /**
     * The same ID goes with every result, so results received by one instance cannot be told apart
     * by ID.
     */
    private final String messageId;

    private TwoArgResultCallback(QuestionView2 presenter, String messageId) {
        this.presenter = presenter;
        this.messageId = messageId;
    }

    public static ValueCallback create(QuestionView2 presenter, String messageId) {
        return new TwoArgResultCallback(presenter, messageId);
    }

    @Override
    public void onReceiveValue(Object value) {
        presenter.onActiveResult(messageId, (String) value);
    }
}
