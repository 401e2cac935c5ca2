/*
 * An RxJava mapping step: two UUIDs are fixed when it is created, and for each upstream item it
 * returns whatever loadRecord on the business object returns for those UUIDs and that item.
 */
package com.pelvalix.wlkt.screenpush;

import java.util.UUID;

final class BooleanUuidMapper implements io.reactivex.functions.Function {
    private final ScreenSharePresenterBusiness business;
    private final UUID sendGuid;
    private final UUID uploadGuid;

    private BooleanUuidMapper(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        this.business = business;
        this.sendGuid = sendGuid;
        this.uploadGuid = uploadGuid;
    }

    public static io.reactivex.functions.Function create(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        return new BooleanUuidMapper(business, sendGuid, uploadGuid);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The upstream item must be a Boolean or null, because null passes the cast; any other
        // type throws ClassCastException here.
        return this.business.loadRecord(this.sendGuid, this.uploadGuid, (Boolean) obj);
    }
}
