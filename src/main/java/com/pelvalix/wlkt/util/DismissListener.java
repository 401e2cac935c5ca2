/*
 * A single shared click listener that closes whichever dialog it is attached to; AppTools sets it
 * as the OK action of its message dialog.
 */
package com.pelvalix.wlkt.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    private static final DismissListener INSTANCE = new DismissListener();

    private DismissListener() {
    }

    public static DialogInterface.OnClickListener getListener() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
