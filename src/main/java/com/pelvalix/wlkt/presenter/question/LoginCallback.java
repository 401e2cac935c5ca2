package com.pelvalix.wlkt.presenter.question;

import android.webkit.ValueCallback;

/**
 * Captures only the presenter; the WebView result goes straight to handleLogin.
 */
final class LoginCallback implements ValueCallback {

    private final BasePresenter2 presenter;

    private LoginCallback(BasePresenter2 presenter) {
        this.presenter = presenter;
    }

    public static ValueCallback create(BasePresenter2 presenter) {
        return new LoginCallback(presenter);
    }

    @Override
    public void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException; null passes through.
        presenter.handleLogin((String) value);
    }
}
