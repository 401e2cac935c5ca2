/*
 * Turns a dialog button click into ClassRoomTestPresenter.onDownloadFailCancel, forwarding the
 * dialog and button index unchanged.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final ClassRoomTestPresenter presenter;

    private DialogClickListener(ClassRoomTestPresenter presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(ClassRoomTestPresenter presenter) {
        return new DialogClickListener(presenter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the presenter is held, so one instance can serve any number of clicks.
        presenter.onDownloadFailCancel(dialog, which);
    }
}
