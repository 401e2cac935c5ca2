/*
 * Turns a dialog button click into a call to ClassRoomTestPresenter.onDownloadFailRetry. The
 * Packet, question, two lists and ResourceView captured by create are passed along with the
 * clicked dialog and button index. create is the only way to get an instance, and it returns the
 * plain OnClickListener type.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.DialogInterface;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

import java.util.List;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ClassRoomTestPresenter presenter;
    private final Packet helper;
    private final QuestionInfo question;
    /**
     * Raw Lists are passed through untouched, so their element types are set by whatever
     * onDownloadFailRetry expects.
     */
    private final List list;
    private final List list2;
    private final ResourceView listener;

    private ConfirmClickListener(ClassRoomTestPresenter presenter, Packet helper,
                                 QuestionInfo question, List list, List list2, ResourceView listener) {
        this.presenter = presenter;
        this.helper = helper;
        this.question = question;
        this.list = list;
        this.list2 = list2;
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(ClassRoomTestPresenter presenter, Packet helper,
                                                         QuestionInfo question, List list, List list2, ResourceView listener) {
        return new ConfirmClickListener(presenter, helper, question, list, list2, listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments go to the presenter unchanged.
        presenter.onDownloadFailRetry(helper, question, list, list2, listener, dialog, which);
    }
}
