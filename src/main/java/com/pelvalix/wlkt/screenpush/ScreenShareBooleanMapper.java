package com.pelvalix.wlkt.screenpush;

import java.util.UUID;

/**
 * An RxJava mapping step. It binds a UUID, two strings and a byte array, and turns each upstream
 * Boolean into the result of the business object's uploadRecord with those values.
 */
final class ScreenShareBooleanMapper implements io.reactivex.functions.Function {
    private final ScreenSharePresenterBusiness business;
    private final byte[] data;
    private final String name;
    private final String path;
    private final UUID uuid;

    private ScreenShareBooleanMapper(ScreenSharePresenterBusiness business, UUID uuid, String name, String path, byte[] data) {
        this.business = business;
        this.uuid = uuid;
        this.name = name;
        this.path = path;
        // The array reference itself is stored, so later changes to the caller's array are seen
        // when apply runs.
        this.data = data;
    }

    public static io.reactivex.functions.Function create(ScreenSharePresenterBusiness business, UUID uuid, String name, String path, byte[] data) {
        return new ScreenShareBooleanMapper(business, uuid, name, path, data);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The bound values go first in uploadRecord's parameter order, and the upstream Boolean is
        // cast and passed last.
        return this.business.uploadRecord(this.uuid, this.name, this.path, this.data, (Boolean) obj);
    }
}
