/*
 * Stateless WebView callback shared as one instance; each result is cast to String and passed to
 * the static SnapshotDetailActivity.onScriptResult.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.webkit.ValueCallback;


final class StaticResultCallback implements ValueCallback {
    private static final StaticResultCallback INSTANCE = new StaticResultCallback();

    private StaticResultCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        SnapshotDetailActivity.onScriptResult((String) obj);
    }
}
