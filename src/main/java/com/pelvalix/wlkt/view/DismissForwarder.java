/*
 * Adapts dialog dismissal to the upload dialog's exit callback: create wraps an ExitListener, and
 * each onDismiss calls its onExit, doing nothing when the listener is null.
 */
package com.pelvalix.wlkt.view;

import android.content.DialogInterface;

final class DismissForwarder implements DialogInterface.OnDismissListener {
    private final UploadProgressDialog.ExitListener listener;

    private DismissForwarder(UploadProgressDialog.ExitListener listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnDismissListener create(UploadProgressDialog.ExitListener listener) {
        return new DismissForwarder( listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onExit();
        }
    }
}
