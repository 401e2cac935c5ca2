/*
 * Runnable that keeps a presenter and a collection bean and, when run, passes the bean to the
 * presenter's queryCollectionByAnswer.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.CollectionBean;

final class CollectionDeleteTask implements Runnable {
    private final CollectionPresenter manager;
    private final CollectionBean bean;

    private CollectionDeleteTask(CollectionPresenter manager, CollectionBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    public static   Runnable create(CollectionPresenter manager, CollectionBean bean) {
        return new CollectionDeleteTask(manager, bean);
    }

    @Override
    public void run() {
        manager.queryCollectionByAnswer(bean);
    }
}
