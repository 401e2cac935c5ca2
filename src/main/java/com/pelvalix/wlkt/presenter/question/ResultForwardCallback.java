package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Capture-style ValueCallback that forwards into a presenter.
 */
final class ResultForwardCallback implements ValueCallback {

    private final BasePresenter2 presenter;

    private ResultForwardCallback(BasePresenter2 presenter) {
        this.presenter = presenter;
    }

    public static ValueCallback create(BasePresenter2 presenter) {
        return new ResultForwardCallback(presenter);
    }

    @Override
    public void onReceiveValue(Object result) {
        // Casts to String before forwarding. A value of another type throws ClassCastException
        // before it reaches the presenter.
        presenter.forwardResult((String) result);
    }
}
