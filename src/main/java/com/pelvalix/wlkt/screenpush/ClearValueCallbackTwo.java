package com.pelvalix.wlkt.screenpush;

import android.webkit.ValueCallback;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance is reused. Each result string is handed to the static
 * parseResultData.
 */
final class ClearValueCallbackTwo implements ValueCallback {
    private static final ClearValueCallbackTwo INSTANCE = new ClearValueCallbackTwo();

    private ClearValueCallbackTwo() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override // android.webkit.ValueCallback
    @LambdaForm$Hidden
    public void onReceiveValue(Object obj) {
        QuestionViewPresenter.parseResultData((String) obj);
    }
}
