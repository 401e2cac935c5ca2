/*
 * Wraps a call to AnswerSyncManager.loadAnswersByGuids as a Runnable, so the load starts only when
 * run is invoked by whatever executes it. The GUID list and callback are captured at creation and
 * passed through unchanged.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

/**
 * 通过给定的多个答案GUID加载用户答案
 */
final class DeferredAnswerLoad implements Runnable {

    private final AnswerSyncManager controller;
    private final List uuids;
    private final TriResultCallback callback;

    private DeferredAnswerLoad(AnswerSyncManager controller, List uuids, TriResultCallback callback) {
        this.controller = controller;
        this.uuids = uuids;
        this.callback = callback;
    }

    public static Runnable create(AnswerSyncManager controller, List uuids, TriResultCallback callback) {
        return new DeferredAnswerLoad(controller, uuids, callback);
    }

    @Override
    public void run() {
        controller.loadAnswersByGuids(uuids, callback);
    }
}
