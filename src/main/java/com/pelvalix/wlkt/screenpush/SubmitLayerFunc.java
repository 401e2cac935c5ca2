/*
 * Adapter for a flatMap on an InvokeResultOfBoolean stream. It keeps the sender and interaction
 * UUIDs and hands them, with the emitted result, to the business object's verifyRecord. A
 * SQLException from verifyRecord leaves apply, and RxJava delivers it as onError.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import fcr.InvokeResultOfBoolean;

import java.sql.SQLException;
import java.util.UUID;

final class SubmitLayerFunc implements Function {
    private final ScreenSharePresenterBusiness business;
    private final UUID interactiveGuid;
    private final UUID sendGuid;

    private SubmitLayerFunc(final ScreenSharePresenterBusiness business, final UUID sendGuid, final UUID interactiveGuid) {
        this.business = business;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static Function create(ScreenSharePresenterBusiness business, UUID sendGuid, UUID interactiveGuid) {
        return new SubmitLayerFunc(business, sendGuid, interactiveGuid);
    }

    @Override
    public Object apply(Object o) throws SQLException {
        return business.verifyRecord(sendGuid, interactiveGuid, (InvokeResultOfBoolean) o);
    }
}
