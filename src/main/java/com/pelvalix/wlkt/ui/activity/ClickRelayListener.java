package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

final class ClickRelayListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every dialog. Clicks go to a static activity
     * method.
     */
    private static final ClickRelayListener instance = new ClickRelayListener();

    private ClickRelayListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClassRoomTestActivity.onDialogClick(dialog, which);
    }
}
