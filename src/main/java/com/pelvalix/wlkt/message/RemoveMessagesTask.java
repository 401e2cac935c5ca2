/*
 * Runnable queued by MessageRepository.deleteAll. run hands the stored list to removeMessages, so
 * the database deletion happens on the worker thread and no result is reported back.
 */
package com.pelvalix.wlkt.message;

import java.util.List;

final class RemoveMessagesTask implements Runnable {
    private final MessageRepository presenter;
    private final List messages;

    private RemoveMessagesTask(final MessageRepository presenter, final List messages) {
        this.presenter = presenter;
        this.messages = messages;
    }

    public static Runnable create(final MessageRepository presenter, final List messages) {
        return new RemoveMessagesTask(presenter, messages);
    }

    @Override
    public void run() {
        presenter.removeMessages(messages);
    }
}
