/*
 * Routes a two-argument result to handleOtherLayerSyncedFallback on the AnswerSyncManager instance
 * bound at creation, passing the caller's callback first.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ChangeResultBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;

    private ChangeResultBridge(AnswerSyncManager manager, BiResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static BiResultCallback create(AnswerSyncManager manager, BiResultCallback callback) {
        return new ChangeResultBridge(manager, callback);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // DeleteResultBridge calls handleOtherLayerSynced, but this bridge calls the fallback
        // variant. The casts to Boolean and String throw on values of any other type.
        manager.handleOtherLayerSyncedFallback(callback, (Boolean) o1, (String) o2);
    }
}
