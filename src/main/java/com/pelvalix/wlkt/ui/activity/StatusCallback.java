/*
 * Adapts a two-value BiResultCallback to the activity's error display. onResult does no checks of
 * its own: it casts both values and hands them straight to showSubmitError.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class StatusCallback implements BiResultCallback {

    /**
     * Code must be an Integer and message a String.
     */
    private final ClassRoomTestActivity activity;

    private StatusCallback(ClassRoomTestActivity activity) {
        this.activity = activity;
    }

    public static BiResultCallback create(ClassRoomTestActivity activity) {
        return new StatusCallback(activity);
    }

    @Override
    public void onResult(Object code, Object message) {
        activity.showSubmitError((Integer) code, (String) message);
    }
}
