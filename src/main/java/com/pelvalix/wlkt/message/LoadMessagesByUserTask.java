/*
 * Runnable that carries a user id and a callback onto a worker thread.
 * MessageRepository.loadMessagePage queues it with ThreadManager, and run calls
 * loadMessagesByUser. The callback therefore receives that user's stored messages on the executing
 * thread, not the caller's.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.callback2.Callback;

final class LoadMessagesByUserTask implements Runnable {
    private final MessageRepository presenter;
    private final int userId;
    private final Callback callback;

    private LoadMessagesByUserTask(final MessageRepository presenter, final int userId, final Callback callback) {
        this.presenter = presenter;
        this.userId = userId;
        this.callback = callback;
    }

    public static Runnable create(final MessageRepository presenter, final int userId, final Callback callback) {
        return new LoadMessagesByUserTask(presenter, userId, callback);
    }

    @Override
    public void run() {
        presenter.loadMessagesByUser(userId, callback);
    }
}
