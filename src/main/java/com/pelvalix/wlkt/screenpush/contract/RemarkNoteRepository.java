package com.pelvalix.wlkt.screenpush.contract;

import a.a.c_2;

import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;

import fcr.InvokeResultOfBoolean;
import fcr.RemarkNoteItem;

import java.sql.SQLException;
import java.util.UUID;

/**
 * hasRemark and insertRemark answer synchronously and may throw SQLException; the other methods
 * return c_2 results.
 */
public interface RemarkNoteRepository {

    c_2<InvokeResultOfBoolean> submitRemark(int courseId, UUID userId, UUID sendGuid, RemarkNoteItem item);

    c_2<AnswerRemarkInfoBean> loadRemarkInfo(UUID sendGuid);

    c_2<Boolean> saveRemarkNote(UUID interactiveGuid, String note);

    c_2<UUID> createRemark(UUID sendGuid, UUID interactiveGuid);

    boolean hasRemark(UUID interactiveGuid, UUID sendGuid) throws SQLException;

    UUID insertRemark(UUID interactiveGuid, UUID sendGuid) throws SQLException;

}
