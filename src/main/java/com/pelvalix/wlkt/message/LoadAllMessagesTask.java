/*
 * Runnable that lets MessageRepository.loadUnreadMessages hand the system-message query to
 * ThreadManager. run calls the repository's loadAllMessages with the stored callback, so the
 * callback fires on whatever thread runs the task.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.callback2.Callback;

final class LoadAllMessagesTask implements Runnable {
    private final MessageRepository presenter;
    private final Callback callback;

    private LoadAllMessagesTask(final MessageRepository presenter, final Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Runnable create(final MessageRepository presenter, final Callback callback) {
        return new LoadAllMessagesTask(presenter, callback);
    }

    @Override
    public void run() {
        presenter.loadAllMessages(callback);
    }
}
