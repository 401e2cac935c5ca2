/*
 * Routes a two-argument result to handleOtherLayerSynced on the bound AnswerSyncManager, together
 * with the callback supplied at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class DeleteResultBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;

    private DeleteResultBridge(AnswerSyncManager manager, BiResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static BiResultCallback create(AnswerSyncManager manager, BiResultCallback callback) {
        return new DeleteResultBridge(manager, callback);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // Casts the first argument to Boolean and the second to String before the call; a value of
        // any other type throws ClassCastException.
        manager.handleOtherLayerSynced(callback, (Boolean) o1, (String) o2);
    }
}
