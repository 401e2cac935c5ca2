package com.pelvalix.wlkt.screenpush;

import android.webkit.ValueCallback;

/**
 * Stateless, so one shared instance is reused. Each result string is handed to the static
 * logPenColorValue.
 */
final class ClearValueCallbackTwo implements ValueCallback {
    private static final ClearValueCallbackTwo INSTANCE = new ClearValueCallbackTwo();

    private ClearValueCallbackTwo() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        QuestionViewPresenter.logPenColorValue((String) obj);
    }
}
