/*
 * Routes a two-argument result to handleNoteFileUploadResult on the bound AnswerSyncManager,
 * carrying the caller's callback and a list fixed at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class ListResultBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;
    private final List list;

    private ListResultBridge(AnswerSyncManager manager, BiResultCallback callback, List list) {
        this.manager = manager;
        this.callback = callback;
        this.list = list;
    }

    public static BiResultCallback create(AnswerSyncManager manager, BiResultCallback callback, List list) {
        return new ListResultBridge(manager, callback, list);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // The callback goes first and the list second, followed by the results cast to Boolean and
        // String. Other runtime types throw ClassCastException before the manager runs.
        manager.handleNoteFileUploadResult(callback, list, (Boolean) o1, (String) o2);
    }
}
