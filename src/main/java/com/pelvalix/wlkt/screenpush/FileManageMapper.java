/*
 * An RxJava mapping step: two UUIDs are bound when it is created, and each upstream
 * FileManageDataBean is turned into the result of saveFileRecord on the business object.
 */
package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import java.util.UUID;

final class FileManageMapper implements io.reactivex.functions.Function {
    private final ScreenSharePresenterBusiness business;
    private final UUID sendGuid;
    private final UUID uploadGuid;

    private FileManageMapper(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        this.business = business;
        this.sendGuid = sendGuid;
        this.uploadGuid = uploadGuid;
    }

    public static io.reactivex.functions.Function create(ScreenSharePresenterBusiness business, UUID sendGuid, UUID uploadGuid) {
        return new FileManageMapper(business, sendGuid, uploadGuid);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The cast requires the upstream item to be a FileManageDataBean or null; any other type
        // fails here with ClassCastException.
        return this.business.saveFileRecord(this.sendGuid, this.uploadGuid, (FileManageDataBean) obj);
    }
}
