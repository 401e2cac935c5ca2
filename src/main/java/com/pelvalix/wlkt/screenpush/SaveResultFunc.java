/*
 * Adapter for the uploadFile step that follows loading the question data. It forwards the kept
 * sender and interaction UUIDs to createLayerRecord, which creates a remark. The ResultDataBean it
 * receives is passed along but not used there.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import com.pelvalix.wlkt.bean.ResultDataBean;

import java.util.UUID;

final class SaveResultFunc implements Function {
    private final ScreenSharePresenter presenter;
    private final UUID sendGuid;
    private final UUID interactiveGuid;

    private SaveResultFunc(final ScreenSharePresenter presenter, final UUID sendGuid, final UUID interactiveGuid) {
        this.presenter = presenter;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static Function create(ScreenSharePresenter presenter, UUID sendGuid, UUID interactiveGuid) {
        return new SaveResultFunc(presenter, sendGuid, interactiveGuid);
    }

    @Override
    public Object apply(Object o) {
        return presenter.createLayerRecord(sendGuid, interactiveGuid, (ResultDataBean) o);
    }
}
