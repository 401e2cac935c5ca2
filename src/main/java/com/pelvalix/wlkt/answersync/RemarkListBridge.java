/*
 * Implements Answer.SyncRemarkListHandler by passing the InvokeResultOfIListOfAnswerRemarkDataInfo
 * to syncRemarkCallback on the bound AnswerSyncManager, with the downstream callback captured at
 * creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.Answer;
import fcr.InvokeResultOfIListOfAnswerRemarkDataInfo;

final class RemarkListBridge implements Answer.SyncRemarkListHandler {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;

    private RemarkListBridge(AnswerSyncManager manager, BiResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static Answer.SyncRemarkListHandler create(AnswerSyncManager manager, BiResultCallback callback) {
        return new RemarkListBridge(manager, callback);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfAnswerRemarkDataInfo result) {
        // The callback is passed first and the result second, which is the reverse of
        // RemarkSyncRunnable's call to handleRemarkDataResult.
        manager.syncRemarkCallback(callback, result);
    }
}
