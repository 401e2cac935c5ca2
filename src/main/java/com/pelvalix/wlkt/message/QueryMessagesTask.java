/*
 * Runnable that carries a list of key messages and a callback into
 * MessageRepository.queryMessages. saveAllAsync queues it on ThreadManager, so both the query and
 * the callback run on the executing worker thread.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;

final class QueryMessagesTask implements Runnable {
    private final MessageRepository presenter;
    private final List list;
    private final Callback callback;

    private QueryMessagesTask(final MessageRepository presenter, final List list, final Callback callback) {
        this.presenter = presenter;
        this.list = list;
        this.callback = callback;
    }

    public static Runnable create(final MessageRepository presenter, final List list, final Callback callback) {
        return new QueryMessagesTask(presenter, list, callback);
    }

    @Override
    public void run() {
        presenter.queryMessages(list, callback);
    }
}
