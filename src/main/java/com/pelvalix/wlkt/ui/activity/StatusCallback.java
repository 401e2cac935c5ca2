package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class StatusCallback implements BiResultCallback {

    /**
     * One shared instance with no state. Code must be an Integer and message a String.
     */
    private static final StatusCallback instance = new StatusCallback();

    private StatusCallback() {
    }

    public static BiResultCallback getInstance() {
        return instance;
    }

    @Override
    public void onResult(Object code, Object message) {
        ClassRoomTestActivity.showSubmitError((Integer) code, (String) message);
    }
}
