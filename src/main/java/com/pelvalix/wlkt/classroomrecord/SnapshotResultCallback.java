package com.pelvalix.wlkt.classroomrecord;

import android.webkit.ValueCallback;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards a received value, cast to String, to the activity's onValueReceived. A non-String value
 * throws ClassCastException.
 */
final class SnapshotResultCallback implements ValueCallback {
    private final SnapshotDetailActivity activity;

    private SnapshotResultCallback(SnapshotDetailActivity snapshotDetailActivity) {
        this.activity = snapshotDetailActivity;
    }

    public static ValueCallback create(SnapshotDetailActivity snapshotDetailActivity) {
        return new SnapshotResultCallback(snapshotDetailActivity);
    }

    @Override // android.webkit.ValueCallback
    @LambdaForm$Hidden
    public void onReceiveValue(Object obj) {
        activity.onValueReceived((String) obj);
    }
}
