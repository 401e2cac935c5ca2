package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ClassRoomTestCallback implements BiResultCallback {

    /**
     * Holds no state, so one shared instance is reused by every caller.
     */
    private static final ClassRoomTestCallback INSTANCE = new ClassRoomTestCallback();

    private ClassRoomTestCallback() {
    }

    public static BiResultCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        // Throws ClassCastException unless the results are a Boolean and a String; null passes
        // both casts.
        ClassRoomTestActivity.access$3500((Boolean) obj, (String) obj2);
    }
}
