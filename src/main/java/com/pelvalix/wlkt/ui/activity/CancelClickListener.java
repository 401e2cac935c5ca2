/*
 * Dialog button listener that binds one activity at creation. On each click it forwards the dialog
 * and the button index unchanged to that activity's onRetryCancel.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    private final ClassRoomTestActivity activity;

    private CancelClickListener(ClassRoomTestActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ClassRoomTestActivity activity) {
        return new CancelClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onRetryCancel(dialog, which);
    }
}
