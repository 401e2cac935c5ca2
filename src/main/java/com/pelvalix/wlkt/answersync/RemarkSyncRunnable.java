/*
 * Captures an AnswerSyncManager, an InvokeResultOfIListOfAnswerRemarkDataInfo and a callback. When
 * run, it calls handleRemarkDataResult on that manager, so the result is processed on whichever
 * thread executes the Runnable.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.InvokeResultOfIListOfAnswerRemarkDataInfo;

final class RemarkSyncRunnable implements Runnable {
    private final AnswerSyncManager manager;
    /**
     * This is the same object supplied to create, held by reference, so changes made to it before
     * run are visible to the handler.
     */
    private final InvokeResultOfIListOfAnswerRemarkDataInfo info;
    private final BiResultCallback callback;

    private RemarkSyncRunnable(AnswerSyncManager manager, InvokeResultOfIListOfAnswerRemarkDataInfo info,
                               BiResultCallback callback) {
        this.manager = manager;
        this.info = info;
        this.callback = callback;
    }

    public static Runnable create(AnswerSyncManager manager, InvokeResultOfIListOfAnswerRemarkDataInfo info,
                                  BiResultCallback callback) {
        return new RemarkSyncRunnable(manager, info, callback);
    }

    @Override
    public void run() {
        // The result comes before the callback here, the reverse of RemarkListBridge's call to
        // syncRemarkCallback.
        manager.handleRemarkDataResult(info, callback);
    }
}
