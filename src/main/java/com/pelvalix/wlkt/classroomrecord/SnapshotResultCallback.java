/*
 * Forwards a WebView script result, cast to String, to the snapshot detail activity's
 * onValueReceived, binding the callback to the single activity given at creation.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.webkit.ValueCallback;


final class SnapshotResultCallback implements ValueCallback {
    private final SnapshotDetailActivity activity;

    private SnapshotResultCallback(SnapshotDetailActivity snapshotDetailActivity) {
        this.activity = snapshotDetailActivity;
    }

    public static ValueCallback create(SnapshotDetailActivity snapshotDetailActivity) {
        return new SnapshotResultCallback(snapshotDetailActivity);
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        activity.onValueReceived((String) obj);
    }
}
