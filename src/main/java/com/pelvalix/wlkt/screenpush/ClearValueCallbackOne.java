package com.pelvalix.wlkt.screenpush;

import android.webkit.ValueCallback;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves every call. Each result string goes to onError.
 */
final class ClearValueCallbackOne implements ValueCallback {
    private static final ClearValueCallbackOne INSTANCE = new ClearValueCallbackOne();

    private ClearValueCallbackOne() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override // android.webkit.ValueCallback
    @LambdaForm$Hidden
    public void onReceiveValue(Object obj) {
        QuestionViewPresenter.onError((String) obj);
    }
}
