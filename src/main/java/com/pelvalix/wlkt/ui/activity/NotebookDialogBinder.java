package com.pelvalix.wlkt.ui.activity;

import android.content.DialogInterface;

import com.pelvalix.wlkt.view.CustomAlertDialog;

/**
 * Holds no activity reference, only the dialog; the click goes to the static onDeleteCanceled on
 * NotebookHomeActivity.
 */
final class NotebookDialogBinder implements DialogInterface.OnClickListener {

    private final CustomAlertDialog dialog;

    private NotebookDialogBinder(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(CustomAlertDialog dialog) {
        return new NotebookDialogBinder(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NotebookHomeActivity.onDeleteCanceled(dialog, dialogInterface, i);
    }
}
