package com.pelvalix.wlkt.screenpush;

import java.util.UUID;

/**
 * Passes each Boolean to loadRecord with the send and upload GUIDs bound at creation. A value that
 * is not a Boolean throws ClassCastException.
 */
final class BooleanUuidMapper implements a.a.d.e {
    private final ScreenSharePresenterBusiness business;
    private final UUID sendGuid;
    private final UUID uploadGuid;

    private BooleanUuidMapper(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        this.business = business;
        this.sendGuid = sendGuid;
        this.uploadGuid = uploadGuid;
    }

    public static a.a.d.e create(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        return new BooleanUuidMapper(business, sendGuid, uploadGuid);
    }

    @Override // a.a.d.e
    public Object b(Object obj) {
        return this.business.loadRecord(this.sendGuid, this.uploadGuid, (Boolean) obj);
    }
}
