/*
 * Adapts UserFunctionInfoDao.replaceFunctionsInternal to a Callable so a TransactionManager can
 * run it inside a transaction, returning its Boolean result.
 */
package com.pelvalix.wlkt.database;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class UserFunctionSaveTask implements Callable {

    private final UserFunctionInfoDao owner;
    private final List items;

    private UserFunctionSaveTask(UserFunctionInfoDao owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * Holds the Dao and list until call runs, which happens inside the transaction opened by
     * replaceFunctions.
     */
    public static Callable create(UserFunctionInfoDao owner, List items) {
        return new UserFunctionSaveTask(owner, items);
    }

    @Override
    public Object call() throws SQLException {
        return owner.replaceFunctionsInternal(items);
    }
}
