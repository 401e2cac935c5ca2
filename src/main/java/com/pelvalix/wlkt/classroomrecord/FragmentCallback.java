/*
 * Adapts a WebView ValueCallback to the snapshot fragment: the received value is cast to String
 * and passed to showSnapshot, so a non-String value throws ClassCastException.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.webkit.ValueCallback;


final class FragmentCallback implements ValueCallback {
    private final ClassroomSnapshotFragment fragment;

    private FragmentCallback(ClassroomSnapshotFragment classroomSnapshotFragment) {
        this.fragment = classroomSnapshotFragment;
    }

    public static ValueCallback create(ClassroomSnapshotFragment classroomSnapshotFragment) {
        return new FragmentCallback(classroomSnapshotFragment);
    }

    @Override
    public void onReceiveValue(Object obj) {
        fragment.showSnapshot((String) obj);
    }
}
