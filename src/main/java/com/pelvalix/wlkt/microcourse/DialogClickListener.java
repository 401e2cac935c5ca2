/*
 * Routes dialog button clicks to the presenter, passing on unchanged the dialog and the which
 * value that Android supplies (a button constant or a list position).
 */
package com.pelvalix.wlkt.microcourse;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    private final MicroCoursewarePresenter2 owner;

    private DialogClickListener(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(MicroCoursewarePresenter2 owner) {
        return new DialogClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onDialogClick(dialog, which);
    }
}
