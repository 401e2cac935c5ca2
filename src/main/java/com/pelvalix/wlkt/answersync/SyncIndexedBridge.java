/*
 * Routes a two-argument result to handleRemarkFileUploadResult on the bound AnswerSyncManager. It
 * adds the callback, a list, an int index, a UUID and an int code captured at creation, so each
 * result arrives with the values bound for that particular call.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;
import java.util.UUID;

final class SyncIndexedBridge implements BiResultCallback {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;
    private final List list;
    /**
     * Stored and passed on unchanged, with no bounds check against the list here.
     */
    private final int index;
    private final UUID uuid;
    private final int code;

    private SyncIndexedBridge(AnswerSyncManager manager, BiResultCallback callback, List list, int index, UUID uuid, int code) {
        this.manager = manager;
        this.callback = callback;
        this.list = list;
        this.index = index;
        this.uuid = uuid;
        this.code = code;
    }

    public static BiResultCallback create(AnswerSyncManager manager, BiResultCallback callback, List list, int index, UUID uuid, int code) {
        return new SyncIndexedBridge(manager, callback, list, index, uuid, code);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // The order is callback, list, index, uuid, code, then the Boolean and String casts. Any
        // other runtime type throws ClassCastException.
        manager.handleRemarkFileUploadResult(callback, list, index, uuid, code, (Boolean) o1, (String) o2);
    }
}
