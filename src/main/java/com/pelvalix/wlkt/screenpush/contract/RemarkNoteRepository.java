/*
 * Declares remark-note storage: submitting an item for a course and user, loading remark info by
 * send GUID, saving note text, and creating a remark that yields its UUID. createRemark takes
 * sendGuid first, while hasRemark and insertRemark take interactiveGuid first.
 */
package com.pelvalix.wlkt.screenpush.contract;

import io.reactivex.Observable;

import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;

import fcr.InvokeResultOfBoolean;
import fcr.RemarkNoteItem;

import java.sql.SQLException;
import java.util.UUID;

/**
 * hasRemark and insertRemark answer synchronously and may throw SQLException; the other methods
 * return Observable results.
 */
public interface RemarkNoteRepository {

    Observable<InvokeResultOfBoolean> submitRemark(int courseId, UUID userId, UUID sendGuid, RemarkNoteItem item);

    Observable<AnswerRemarkInfoBean> loadRemarkInfo(UUID sendGuid);

    Observable<Boolean> saveRemarkNote(UUID interactiveGuid, String note);

    Observable<UUID> createRemark(UUID sendGuid, UUID interactiveGuid);

    boolean hasRemark(UUID interactiveGuid, UUID sendGuid) throws SQLException;

    UUID insertRemark(UUID interactiveGuid, UUID sendGuid) throws SQLException;

}
