/*
 * Runnable queued by MessageRepository.saveAll. run passes the held list to saveMessages, so the
 * batch database write runs off the calling thread and reports nothing back.
 */
package com.pelvalix.wlkt.message;

import java.util.List;

final class SaveMessagesTask implements Runnable {
    private final MessageRepository presenter;
    private final List list;

    private SaveMessagesTask(final MessageRepository presenter, final List list) {
        this.presenter = presenter;
        this.list = list;
    }

    public static Runnable create(final MessageRepository presenter, final List list) {
        return new SaveMessagesTask(presenter, list);
    }

    @Override
    public void run() {
        presenter.saveMessages(list);
    }
}
