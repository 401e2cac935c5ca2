/*
 * Dialog button listener that passes the dialog and the clicked button index straight to
 * HomeworkPresenter.onGiveUpConfirm. The presenter decides what happens; nothing is handled here.
 */
package com.pelvalix.wlkt.presenter;

import android.content.DialogInterface;

final class GiveUpConfirmListener implements DialogInterface.OnClickListener {
    private final HomeworkPresenter presenter;

    private GiveUpConfirmListener(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(HomeworkPresenter presenter) {
        return new GiveUpConfirmListener(presenter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.onGiveUpConfirm(dialog, which);
    }
}
