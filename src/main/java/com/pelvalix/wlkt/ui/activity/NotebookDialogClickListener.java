/*
 * Dialog button listener holding a NotebookHomeActivity and a CustomAlertDialog; a press calls
 * onDeleteConfirmed with the stored dialog and with the DialogInterface and index reported by the
 * click.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

import com.pelvalix.wlkt.view.CustomAlertDialog;

final class NotebookDialogClickListener implements DialogInterface.OnClickListener {

    private final NotebookHomeActivity activity;
    /**
     * Unlike NotebookDialogBinder, this listener also keeps the activity, so the call goes to an
     * instance method rather than to the static onDeleteCanceled.
     */
    private final CustomAlertDialog dialog;

    private NotebookDialogClickListener(NotebookHomeActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(NotebookHomeActivity activity, CustomAlertDialog dialog) {
        return new NotebookDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onDeleteConfirmed(dialog, dialogInterface, i);
    }
}
