/*
 * Wraps one stroke bean and its PenOneStrokeDao as a Callable, so addPenOneStroke can run
 * insertPenOneStroke inside a transaction. call returns whether the insert succeeded.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;

import java.util.concurrent.Callable;

final class PenStrokeSaveCallable implements Callable {
    private final PenOneStrokeBean bean;
    private final PenOneStrokeDao dao;

    private PenStrokeSaveCallable(PenOneStrokeDao dao, PenOneStrokeBean bean) {
        this.dao = dao;
        this.bean = bean;
    }

    public static Callable createSaveCallable(PenOneStrokeDao dao, PenOneStrokeBean bean) {
        return new PenStrokeSaveCallable(dao, bean);
    }

    @Override
    public Object call() {
        return dao.insertPenOneStroke(bean);
    }
}
