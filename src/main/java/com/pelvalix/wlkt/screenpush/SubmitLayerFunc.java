package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import fcr.InvokeResultOfBoolean;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Adapter whose b casts its input to InvokeResultOfBoolean and checks it against the two guids
 * captured at creation.
 */
final class SubmitLayerFunc implements e {
    private final ScreenSharePresenterBusiness business;
    private final UUID interactiveGuid;
    private final UUID sendGuid;

    private SubmitLayerFunc(final ScreenSharePresenterBusiness business, final UUID sendGuid, final UUID interactiveGuid) {
        this.business = business;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static e create(ScreenSharePresenterBusiness business, UUID sendGuid, UUID interactiveGuid) {
        return new SubmitLayerFunc(business, sendGuid, interactiveGuid);
    }

    @Override
    public Object b(Object o) throws SQLException {
        // Any other input type throws ClassCastException; SQLException from verifyRecord
        // propagates to the caller.
        return business.verifyRecord(sendGuid, interactiveGuid, (InvokeResultOfBoolean) o);
    }
}
