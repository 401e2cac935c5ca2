/*
 * Adapts a two-argument result callback into a call on AnswerSyncManager.handleRemarkUploadResult,
 * adding the manager, the caller's callback and a list captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class AnswerResultBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;
    private final java.util.List list;

    private AnswerResultBridge(AnswerSyncManager manager, BiResultCallback callback, java.util.List list) {
        this.manager = manager;
        this.callback = callback;
        this.list = list;
    }

    public static BiResultCallback create(AnswerSyncManager manager, BiResultCallback callback, java.util.List list) {
        return new AnswerResultBridge(manager, callback, list);
    }

    @Override
    public void onResult(Object entity, Object result) {
        // The raw arguments are cast to Boolean and String, so a value of another runtime type
        // throws ClassCastException before the manager is reached.
        manager.handleRemarkUploadResult(callback, list, (Boolean) entity, (String) result);
    }
}
