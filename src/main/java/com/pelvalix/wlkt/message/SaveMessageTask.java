/*
 * Runnable queued by MessageRepository.deleteMessage. run passes the single bean to the
 * repository's saveMessage, which writes it to the database on the worker thread and only prints
 * errors.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.database.bean.MessageBean;

final class SaveMessageTask implements Runnable {
    private final MessageRepository presenter;
    private final MessageBean bean;

    private SaveMessageTask(final MessageRepository presenter, final MessageBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public static Runnable create(final MessageRepository presenter, final MessageBean bean) {
        return new SaveMessageTask(presenter, bean);
    }

    @Override
    public void run() {
        presenter.saveMessage(bean);
    }
}
