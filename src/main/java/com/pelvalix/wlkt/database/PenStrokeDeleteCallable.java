/*
 * Wraps a stroke list and its PenOneStrokeDao as a Callable, so TransactionManager can run
 * deletePenStrokesSafely inside a transaction. call returns that method's Boolean.
 */
package com.pelvalix.wlkt.database;

import java.util.List;
import java.util.concurrent.Callable;

final class PenStrokeDeleteCallable implements Callable{
    private final List list;

    private final PenOneStrokeDao dao;

    private PenStrokeDeleteCallable(PenOneStrokeDao dao, List list) {
        this.dao = dao;
        this.list = list;
    }


    public static Callable createDeleteCallable(PenOneStrokeDao dao, List list) {
        return new PenStrokeDeleteCallable(dao, list);
    }

    @Override
    public Object call() {
        return dao.deletePenStrokesSafely(list);
    }

}
