package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import com.pelvalix.wlkt.bean.ResultDataBean;

import java.util.UUID;

/**
 * Adapter that casts its input to ResultDataBean and passes it to createLayerRecord. The captured
 * sendGuid goes in as the creating user.
 */
final class SaveResultFunc implements e {
    private final ScreenSharePresenter presenter;
    private final UUID sendGuid;
    private final UUID interactiveGuid;

    private SaveResultFunc(final ScreenSharePresenter presenter, final UUID sendGuid, final UUID interactiveGuid) {
        this.presenter = presenter;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static e create(ScreenSharePresenter presenter, UUID sendGuid, UUID interactiveGuid) {
        return new SaveResultFunc(presenter, sendGuid, interactiveGuid);
    }

    @Override
    public Object b(Object o) {
        return presenter.createLayerRecord(sendGuid, interactiveGuid, (ResultDataBean) o);
    }
}
