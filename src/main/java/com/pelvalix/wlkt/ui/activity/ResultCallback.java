/*
 * Routes a BiResultCallback result to the activity's onSaveNoteFinish. It casts the first value to
 * Boolean and the second to String, so any other types throw ClassCastException.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ResultCallback implements BiResultCallback {

    private final ClassRoomTestActivity activity;

    private ResultCallback(ClassRoomTestActivity activity) {
        this.activity = activity;
    }

    public static BiResultCallback create(ClassRoomTestActivity activity) {
        return new ResultCallback(activity);
    }

    @Override
    public void onResult(Object result, Object ex) {
        activity.onSaveNoteFinish((Boolean) result, (String) ex);
    }
}
