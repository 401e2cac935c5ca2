/*
 * Keeps the current user's function rows. The user id is read from UserInfo through the context
 * inherited from BaseDao. replaceFunctions checks the connection, then runs UserFunctionSaveTask
 * in a transaction. That task calls back into replaceFunctionsInternal, which deletes the user's
 * existing rows and then saves the new list with saveItems.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 用于权限的存储类
 */

public class UserFunctionInfoDao extends BaseDao<UserFunctionInfoBean, Integer> {

    public UserFunctionInfoDao() {
        super(WLKTApplication.getInstance());
    }

    @Override
    public Dao<UserFunctionInfoBean, Integer> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(UserFunctionInfoBean.class);
    }

    /**
     * The user id comes from the UserInfo store at call time, so rows follow whoever is currently
     * saved there, with 0 when none is.
     */
    public List<UserFunctionInfoBean> findByCurrentUser() throws SQLException {
        return findListByFields(new String[]{"userId"}, new Object[]{UserInfo.getUserId(context)});
    }

    /**
     * 替换当前用户的所有权限
     */
    public boolean replaceFunctions(List<UserFunctionInfoBean> list) throws SQLException {
        ConnectionSource connectionSource = getDao2().getConnectionSource();
        // Same open-connection checks as BaseDao.runInTransaction, repeated because this method
        // builds its own transaction.
        if (connectionSource.isOpen() && !isThreadConnectionClosed(getDao2())) {
            TransactionManager transactionManager = new TransactionManager(connectionSource);
            Callable<Boolean> callable = UserFunctionSaveTask.create(this, list);
            return transactionManager.callInTransaction(callable);
        } else {
            throw new SQLException(("SQLiteDatabase ConnectionSource is closed!"));
        }
    }

    /**
     * Called only inside the transaction from replaceFunctions, so a thrown delete or query error
     * rolls everything back. saveItems catches its own errors, though, so a failing save returns
     * false while the delete still commits.
     */
    Boolean replaceFunctionsInternal(List list) throws SQLException {
        List<UserFunctionInfoBean> deleteList = getDao2().query(buildQuery(getDao2(), "userId", UserInfo.getUserId(context)));
        if (deleteList != null && deleteList.size() > 0) {
            getDao2().delete(deleteList);
        }

        boolean isResultSuccess = true;
        // A null or empty list only clears the user's rows and reports true.
        if (list != null && list.size() >= 1) {
            isResultSuccess = saveItems(getDao2(), list);
        }
        return isResultSuccess;
    }
}
