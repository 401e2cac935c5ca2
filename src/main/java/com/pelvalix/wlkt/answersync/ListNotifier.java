/*
 * Wraps a TriResultCallback and a list in a Runnable that calls the static
 * AnswerSyncManager.notifyUploadList, so the notification runs on whichever thread executes it.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

final class ListNotifier implements Runnable {
    private final TriResultCallback callback;
    private final List list;

    private ListNotifier(TriResultCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    public static Runnable create(TriResultCallback callback, List list) {
        return new ListNotifier(callback, list);
    }

    @Override
    public void run() {
        // The list reference captured at construction is passed on unchanged.
        AnswerSyncManager.notifyUploadList(callback, list);
    }
}
