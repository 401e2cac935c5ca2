package com.pelvalix.wlkt.screenpush;

import android.webkit.ValueCallback;

/**
 * Stateless, so one shared instance serves every call. Each result string goes to
 * logPenWidthValue.
 */
final class ClearValueCallbackOne implements ValueCallback {
    private static final ClearValueCallbackOne INSTANCE = new ClearValueCallbackOne();

    private ClearValueCallbackOne() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        QuestionViewPresenter.logPenWidthValue((String) obj);
    }
}
