/*
 * Bridges the answer-list sync callback to the repository: create captures the repository, a
 * Callback and a guid, and when onFinish delivers the InvokeResultOfAnswerGuidInfo it hands all
 * three plus the result to onAnswersSynced, so one handler serves one sync request.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.ClassRecord;
import fcr.InvokeResultOfAnswerGuidInfo;

import java.util.UUID;

final class AnswerSyncHandler implements ClassRecord.SyncAnswerListHandler {
    private final ClassroomRecordRepository presenter;
    private final Callback callback;
    private final UUID guid;

    private AnswerSyncHandler(ClassroomRecordRepository presenter,
                              Callback callback, UUID guid) {
        this.presenter = presenter;
        this.callback = callback;
        this.guid = guid;
    }
    public static ClassRecord.SyncAnswerListHandler create(ClassroomRecordRepository presenter, Callback callback, UUID guid) {
        return new AnswerSyncHandler(presenter, callback, guid);
    }
    @Override
    public void onFinish(InvokeResultOfAnswerGuidInfo result) {
        presenter.onAnswersSynced(callback, guid, result) ;
    }
}
