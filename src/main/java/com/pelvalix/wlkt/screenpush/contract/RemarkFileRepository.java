package com.pelvalix.wlkt.screenpush.contract;

import a.a.c_2;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import fcr.InvokeResultOfBoolean;

import java.sql.SQLException;
import java.util.UUID;

/**
 * hasFile is the synchronous, SQLException-throwing counterpart of checkFileExists; close ends use
 * of the repository.
 */
public interface RemarkFileRepository {

    c_2<Boolean> checkFileExists(UUID interactiveGuid, UUID sendGuid);

    boolean hasFile(UUID interactiveGuid, UUID sendGuid) throws SQLException;

    c_2<ResultDataBean> uploadFile(UUID interactiveGuid, UUID sendGuid, FileManageDataBean currentRevisedExerciseFiles);

    c_2<InvokeResultOfBoolean> removeFile(UUID interactiveGuid, UUID sendGuid);

    void close();
}
