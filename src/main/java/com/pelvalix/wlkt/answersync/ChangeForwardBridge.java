/*
 * Relays a two-argument result to the static AnswerSyncManager.forwardUserChangeResult, together
 * with the single callback captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ChangeForwardBridge implements BiResultCallback {
    private final BiResultCallback callback;

    private ChangeForwardBridge(BiResultCallback callback) {
        this.callback = callback;
    }

    public static BiResultCallback create(BiResultCallback callback) {
        return new ChangeForwardBridge(callback);
    }

    @Override
    public void onResult(Object entity, Object result) {
        // Casts the first argument to Boolean and the second to String; values of other types
        // throw ClassCastException.
        AnswerSyncManager.forwardUserChangeResult(callback, (Boolean) entity, (String) result);
    }
}
