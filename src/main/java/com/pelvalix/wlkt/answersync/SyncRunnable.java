/*
 * Captures an AnswerSyncManager, three lists and a TriResultCallback. On run it calls
 * downloadAnswerFiles on that manager, so the work proceeds on whichever thread executes this
 * Runnable.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

final class SyncRunnable implements Runnable {
    private final AnswerSyncManager manager;
    /**
     * The three lists are passed in the order answers, remarks, files. Because all are raw List,
     * swapping constructor arguments would compile and silently hand the wrong list to
     * downloadAnswerFiles.
     */
    private final List answers;
    private final List remarks;
    private final List files;
    private final TriResultCallback callback;

    private SyncRunnable(AnswerSyncManager manager, List answers, List remarks,
                         List files, TriResultCallback callback) {
        this.manager = manager;
        this.answers = answers;
        this.remarks = remarks;
        this.files = files;
        this.callback = callback;
    }

    public static Runnable create(AnswerSyncManager manager, List answers, List remarks,
                                  List files, TriResultCallback callback) {
        return new SyncRunnable(manager, answers, remarks, files, callback);
    }

    @Override
    public void run() {
        manager.downloadAnswerFiles(answers, remarks, files, callback);
    }
}
