/*
 * Relays a two-argument result to the static AnswerSyncManager.forward with the callback captured
 * at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ForwardBridge implements BiResultCallback {
    private final BiResultCallback callback;

    private ForwardBridge(BiResultCallback callback) {
        this.callback = callback;
    }

    public static BiResultCallback create(BiResultCallback callback) {
        return new ForwardBridge(callback);
    }

    @Override
    public void onResult(Object entity, Object result) {
        // Arguments are cast to Boolean and String. Other runtime types throw ClassCastException,
        // while null passes through.
        AnswerSyncManager.forward(callback, (Boolean) entity, (String) result);
    }
}
