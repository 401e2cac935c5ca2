package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

import com.pelvalix.wlkt.view.LoadingDialog;

final class ClickRelayListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    private static final ClickRelayListener instance = new ClickRelayListener();

    private ClickRelayListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog's cancel: closes the loading dialog shown by the submit click, then the
        // dialog.
        LoadingDialog.dismissLoading();
        dialog.dismiss();
    }
}
