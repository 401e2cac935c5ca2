/*
 * Adapter for the flatMap step in ScreenSharePresenter.removeFile. It keeps the remark GUID from
 * insertRemark together with the sender and interaction UUIDs. It passes them, along with the
 * loaded AnswerRemarkInfoBean, to saveRemarkNote.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;

import java.util.UUID;

final class SaveRemarkFunc implements Function {
    private final ScreenSharePresenter presenter;
    /**
     * This is null when insertRemark failed, and saveRemarkNote then throws a
     * NullPointerException, which reaches subscribers as onError.
     */
    private final UUID remarkGuid;
    private final UUID sendGuid;
    private final UUID interactiveGuid;

    private SaveRemarkFunc(final ScreenSharePresenter presenter, final UUID remarkGuid, final UUID sendGuid,
                           final UUID interactiveGuid) {
        this.presenter = presenter;
        this.remarkGuid = remarkGuid;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static Function create(ScreenSharePresenter presenter, UUID remarkGuid, UUID sendGuid,
                           UUID interactiveGuid) {
        return new SaveRemarkFunc(presenter, remarkGuid, sendGuid, interactiveGuid);
    }

    @Override
    public Object apply(Object o) {
        return presenter.saveRemarkNote(remarkGuid, sendGuid, interactiveGuid, (AnswerRemarkInfoBean) o);
    }
}
