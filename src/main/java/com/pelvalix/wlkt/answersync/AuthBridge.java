/*
 * Turns a two-argument result into a call to the static AnswerSyncManager.auth, supplying the
 * UUID, list and downstream callback bound when the bridge was created.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;
import java.util.UUID;

final class AuthBridge implements BiResultCallback {
    private final UUID uuid;
    private final List list;
    private final BiResultCallback callback;

    private AuthBridge(UUID uuid, List list, BiResultCallback callback) {
        this.uuid = uuid;
        this.list = list;
        this.callback = callback;
    }

    public static BiResultCallback create(UUID uuid, List list, BiResultCallback callback) {
        return new AuthBridge(uuid, list, callback);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // The first argument must be a Boolean and the second a String, or the casts throw
        // ClassCastException; null values pass the casts unchanged.
        AnswerSyncManager.auth(uuid, list, callback, (Boolean) o1, (String) o2);
    }
}
