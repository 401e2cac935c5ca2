package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;

import java.util.UUID;

/**
 * Adapter that casts its input to AnswerRemarkInfoBean and passes it to saveRemarkNote with the
 * captured guids. remarkGuid may be null here.
 */
final class SaveRemarkFunc implements e {
    private final ScreenSharePresenter presenter;
    private final UUID remarkGuid;
    private final UUID sendGuid;
    private final UUID interactiveGuid;

    /**
     * Parameter order is remarkGuid, then sendGuid, then interactiveGuid. All are UUIDs, so
     * swapping them still compiles.
     */
    private SaveRemarkFunc(final ScreenSharePresenter presenter, final UUID remarkGuid, final UUID sendGuid,
                           final UUID interactiveGuid) {
        this.presenter = presenter;
        this.remarkGuid = remarkGuid;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static e create(ScreenSharePresenter presenter, UUID remarkGuid, UUID sendGuid,
                           UUID interactiveGuid) {
        return new SaveRemarkFunc(presenter, remarkGuid, sendGuid, interactiveGuid);
    }

    @Override
    public Object b(Object o) {
        return presenter.saveRemarkNote(remarkGuid, sendGuid, interactiveGuid, (AnswerRemarkInfoBean) o);
    }
}
