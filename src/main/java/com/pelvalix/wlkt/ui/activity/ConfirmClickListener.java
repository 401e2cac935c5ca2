/*
 * Dialog button listener that captures a title and an untyped list at creation. On each click it
 * hands them, with the dialog and the button index, to the activity's onRetry. The list is stored
 * by reference, not copied, so later changes to it show up at click time.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

import java.util.List;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final ClassRoomTestActivity activity;
    private final String title;
    private final List items;

    private ConfirmClickListener(ClassRoomTestActivity activity, String title, List items) {
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(ClassRoomTestActivity activity, String title, List items) {
        return new ConfirmClickListener(activity, title, items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onRetry(title, items, dialog, which);
    }
}
