/*
 * Dialog button listener that captures a title, an untyped list and a boolean flag at creation. On
 * each click it passes all three, with the dialog and the button index, to the activity's
 * onConfirmSubmit. The list is stored by reference, so the handler sees its contents as they are
 * when the click happens.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

import java.util.List;

final class FlaggedConfirmClickListener implements DialogInterface.OnClickListener {

    private final ClassRoomTestActivity activity;
    private final String title;
    private final List items;
    private final boolean flag;

    private FlaggedConfirmClickListener(ClassRoomTestActivity activity, String title, List items, boolean flag) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.flag = flag;
    }

    public static DialogInterface.OnClickListener create(ClassRoomTestActivity activity, String title, List items, boolean flag) {
        return new FlaggedConfirmClickListener(activity, title, items, flag);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onConfirmSubmit(title, items, flag, dialog, which);
    }
}
