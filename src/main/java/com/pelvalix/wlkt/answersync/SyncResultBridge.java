/*
 * Routes a two-argument result to handleOwnLayerSynced on the bound AnswerSyncManager, together
 * with a list and callback captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class SyncResultBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final List list;
    private final BiResultCallback callback;

    private SyncResultBridge(AnswerSyncManager manager, List list, BiResultCallback callback) {
        this.manager = manager;
        this.list = list;
        this.callback = callback;
    }

    public static BiResultCallback create(AnswerSyncManager manager, List list, BiResultCallback callback) {
        return new SyncResultBridge(manager, list, callback);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // The list is passed before the callback, the reverse of ListResultBridge and
        // AnswerResultBridge. The two results are cast to Boolean and String, which throws
        // ClassCastException on other types.
        manager.handleOwnLayerSynced(list, callback, (Boolean) o1, (String) o2);
    }
}
