/*
 * Declares file operations keyed by an interactive GUID and a send GUID: an Observable existence
 * check and a synchronous hasFile that may throw SQLException, upload of a file bean, removal, and
 * close.
 */
package com.pelvalix.wlkt.screenpush.contract;

import io.reactivex.Observable;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import fcr.InvokeResultOfBoolean;

import java.sql.SQLException;
import java.util.UUID;

public interface RemarkFileRepository {

    Observable<Boolean> checkFileExists(UUID interactiveGuid, UUID sendGuid);

    boolean hasFile(UUID interactiveGuid, UUID sendGuid) throws SQLException;

    Observable<ResultDataBean> uploadFile(UUID interactiveGuid, UUID sendGuid, FileManageDataBean currentRevisedExerciseFiles);

    Observable<InvokeResultOfBoolean> removeFile(UUID interactiveGuid, UUID sendGuid);

    void close();
}
