/*
 * Generic data-access base for one ORMLite entity type; a subclass or the create factory only
 * supplies getDao3, and everything else is built on it. Finders turn parallel arrays of column
 * names and values into an AND-joined equality query, and batch writers pick an operation code.
 * Both paths go through runInTransaction, which checks the connection and then runs a
 * QueryCallback inside a new transaction: the query method when a PreparedQuery is given, the list
 * method otherwise. executeItems counts changed rows, and a batch reports success only when that
 * count matches the number of items.
 */
package com.pelvalix.wlkt.database;

import android.content.Context;
import android.util.Log;

import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 提供对数据库的基本操作
 */
public abstract class BaseDao<DataBean, ID> {
    /**
     * Kept for subclasses; UserFunctionInfoDao passes it to UserInfo to look up the current user
     * id.
     */
    protected Context context;

    /**
     * Calls getDao3 once so a Dao lookup failure is logged instead of thrown; every later
     * operation calls getDao3 again through getDao2.
     */
    BaseDao(Context context) {
        this.context = context;
        try {
            getDao3();
        } catch (SQLException e) {
            WlktLogger.logNormal(Log.getStackTraceString(e));
        }
    }

    /**
     * Gives BaseDao operations for any entity class without writing a subclass.
     */
    public static <DataBean, ID> BaseDao<DataBean, ID> create(Context context, final Class<DataBean> clazz) {
        return new BaseDao<DataBean, ID>(context) {
            @Override
            public Dao<DataBean, ID> getDao3() throws SQLException {
                return DatabaseHelper.getInstance().getDao(clazz);
            }
        };
    }

    public abstract Dao<DataBean, ID> getDao3() throws SQLException;

    /**
     * Every operation here obtains its Dao through this method, so the Dao is looked up again on
     * each call.
     */
    public Dao<DataBean, ID> getDao2() throws SQLException {
        return getDao3();
    }

    /**
     * Wraps the item in a one-element list, so it returns true only when exactly one row changed.
     */
    public boolean save(DataBean DataBean) throws SQLException {
        return saveOrUpdateAll(Collections.singletonList(DataBean));
    }

    /**
     * A failing item does not throw here: executeItems catches the SQLException, the transaction
     * still commits the items written before it, and the result is false.
     */
    public boolean saveOrUpdateAll(List<DataBean> DataBeans) throws SQLException {
        return executeBatch(DataBeans, 4000);
    }

    public boolean create(DataBean DataBean) throws SQLException {
        return createAll(Collections.singletonList(DataBean));
    }

    public boolean createAll(List<DataBean> DataBeans) throws SQLException {
        return executeBatch(DataBeans, 1000);
    }

    public boolean updateAll(List<DataBean> DataBeans) throws SQLException {
        return executeBatch(DataBeans, 3000);
    }

    public boolean deleteAll(List<DataBean> DataBeans) throws SQLException {
        return executeBatch(DataBeans, 2000);
    }

    /**
     * Uses queryForFirst, so null comes back when no row has the property equal to the value.
     */
    public <M> DataBean findFirstBy(String property, M value) throws SQLException {
        Dao<DataBean, ID> dao = getDao2();
        PreparedQuery<DataBean> query = buildQueryFields(dao, new String[]{property}, new Object[]{value});
        return queryFirst(dao, query);
    }

    public <M> DataBean findFirstByFields(String[] propertys, M[] values) throws SQLException {
        Dao<DataBean, ID> dao = getDao2();
        PreparedQuery<DataBean> query = buildQueryFields(dao, propertys, values);
        return queryFirst(dao, query);
    }

    public <M> List<DataBean> findListBy(String property, M value) throws SQLException {
        Dao<DataBean, ID> dao = getDao2();
        PreparedQuery query = buildQueryFields(dao, new String[]{property}, new Object[]{value});
        return queryList(dao, query);
    }

    public <M> List<DataBean> findListByFields(String[] propertys, M[] values) throws SQLException {
        Dao<DataBean, ID> dao = getDao2();
        PreparedQuery query = buildQueryFields(dao, propertys, values);
        return queryList(dao, query);
    }

    /**
     * Sorts ascending on orderByField, with the same AND-joined equality filters as
     * findListByFields.
     */
    public <M> List<DataBean> findListOrdered(String orderByField, String[] propertys, M[] values) throws SQLException {
        Dao<DataBean, ID> dao = getDao2();
        PreparedQuery query = buildQueryOrdered(dao, orderByField, null, propertys, values);
        return queryList(dao, query);
    }

    <M> PreparedQuery buildQuery(Dao<DataBean, ID> dao, String property, M value) throws SQLException {
        return buildQueryFields(dao, new String[]{property}, new Object[]{value});
    }

    private <M> PreparedQuery buildQueryFields(Dao<DataBean, ID> dao, String[] propertys, M[] values) throws SQLException {
        return buildQueryOrdered(dao, null, null, propertys, values);
    }

    private <M> PreparedQuery buildQueryOrdered(Dao<DataBean, ID> dao, String orderByField, String groupByField, String[] propertys, M[] values) throws SQLException {
        // A length mismatch is only logged; the build continues and the loop below runs over
        // propertys.length entries.
        if (propertys.length != values.length) {
            WlktLogger.logException(new RuntimeException("params size is not equal"));
        }

        QueryBuilder<DataBean, ID> builder;
        if (orderByField == null) {
            builder = dao.queryBuilder();
        } else {
            builder = dao.queryBuilder().orderBy(orderByField, true);
        }

        if (groupByField != null) {
            builder.groupBy(groupByField);
        }

        Where<DataBean, ID> where = builder.where();
        // Joins one eq per property with and(); for example, {"userId","type"} with {5, 2} gives
        // userId = 5 AND type = 2, and the last clause gets no trailing and().
        for (int index = 0; index < propertys.length; index++) {
            where.eq(propertys[index], values[index]);
            if (index != propertys.length - 1) {
                where.and();
            }
        }
        return builder.prepare();
    }

    /**
     * Even a read goes through runInTransaction, so it fails with a SQLException when the
     * connection is closed.
     */
    public List<DataBean> queryList(final Dao<DataBean, ID> dao, final PreparedQuery<DataBean> query) throws SQLException {
        return runQuery(dao, query, new QueryCallback<DataBean, ID, List<DataBean>>() {
            @Override
            protected List<DataBean> executeQuery(Dao<DataBean, ID> dao, PreparedQuery<DataBean> query) throws SQLException {
                return dao.query(query);
            }
        });
    }

    public DataBean queryFirst(final Dao<DataBean, ID> dao, final PreparedQuery<DataBean> query) throws SQLException {
        return runQuery(dao, query, new QueryCallback<DataBean, ID, DataBean>() {
            @Override
            protected DataBean executeQuery(Dao<DataBean, ID> dao, PreparedQuery<DataBean> query) throws SQLException {
                return dao.queryForFirst(query);
            }
        });
    }

    /**
     * size is passed on to executeItems as its operation code.
     */
    private boolean executeBatch(final List<DataBean> list, final int size) throws SQLException {
        // Only executeList is overridden, which is the method runInTransaction calls here because
        // the query passed in is null.
        return runBatchCallback(list, new QueryCallback<DataBean, ID, Boolean>() {
            @Override
            protected Boolean executeList(Dao<DataBean, ID> dao, List<DataBean> list) {
                return runBatch(dao, list);
            }

            protected Boolean runBatch(Dao<DataBean, ID> dao, List<DataBean> list) {
                return executeItems(dao, list, size);
            }
        });
    }

    /**
     * Passes a null list; runInTransaction takes the query branch because the PreparedQuery is
     * non-null.
     */
    private <Result> Result runQuery(Dao<DataBean, ID> dao, PreparedQuery<DataBean> query, QueryCallback<DataBean, ID, Result> callback) throws SQLException {
        return runInTransaction(dao, query, null, callback);
    }

    public boolean runBatchCallback(List<DataBean> list, QueryCallback<DataBean, ID, Boolean> callback) throws SQLException {
        Boolean isResultSuccess = runInTransaction(getDao2(), null, list, callback);
        // A callback that does not override executeList returns null, which is reported as false
        // instead of being unboxed.
        if (isResultSuccess == null) {
            isResultSuccess = false;
        }
        return isResultSuccess;
    }

    /**
     * Synchronized on this instance only, so separate BaseDao instances are not serialized against
     * each other. Note that the log lines check the thread connection again.
     */
    private synchronized <Result> Result runInTransaction(Dao<DataBean, ID> dao, PreparedQuery<DataBean> query, List<DataBean> list, final QueryCallback<DataBean, ID, Result> callback) throws SQLException {
        ConnectionSource connectionSource = dao.getConnectionSource();
        // Checked before opening a transaction so a closed database fails fast with a SQLException
        // instead of an error inside the callable.
        if (!connectionSource.isOpen() || isThreadConnectionClosed(dao)) {
            WlktLogger.logNormal("connectionSource.isOpen()=" + connectionSource.isOpen());
            WlktLogger.logNormal("dao.startThreadConnection().isClosed()=" + isThreadConnectionClosed(dao));
            throw new SQLException(("SQLiteDatabase ConnectionSource is closed!"));
        } else {
            final Dao<DataBean, ID> dao2 = dao;
            final PreparedQuery<DataBean> preparedQuery = query;
            final List<DataBean> list2 = list;
            // A new TransactionManager is made per call; it commits when the callable returns and
            // rolls back when the callable throws.
            return new TransactionManager(connectionSource).callInTransaction(new Callable<Result>() {
                @Override
                public Result call() throws SQLException {
                    if (callback != null) {
                        // A null query selects the list path; a null callback makes the
                        // transaction return null, which runBatchCallback turns into false.
                        if (preparedQuery == null) {
                            return callback.executeList(dao2, list2);
                        }
                        return callback.executeQuery(dao2, preparedQuery);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Borrows the per-thread connection only to read its closed flag; the finally block releases
     * it even if isClosed throws.
     */
    protected static boolean isThreadConnectionClosed(Dao<?, ?> dao) throws SQLException {
        DatabaseConnection connection = dao.startThreadConnection();
        try {
            return connection.isClosed();
        } finally {
            dao.endThreadConnection(connection);
        }
    }

    boolean createItems(Dao<DataBean, ID> dao, List<DataBean> DataBeans) {
        return executeItems(dao, DataBeans, 1000);
    }

    public boolean deleteItems(Dao<DataBean, ID> dao, List<DataBean> DataBeans) {
        return executeItems(dao, DataBeans, 2000);
    }

    boolean updateItems(Dao<DataBean, ID> dao, List<DataBean> DataBeans) {
        return executeItems(dao, DataBeans, 3000);
    }

    public boolean saveItems(Dao<DataBean, ID> dao, List<DataBean> DataBeans) {
        return executeItems(dao, DataBeans, 4000);
    }

    /**
     * Applies one operation to every item (1000 create, 2000 delete, 3000 update, 4000 createOrUpdate).
     * Returns true only if the number of changed rows equals the number of items.
     */
    private boolean executeItems(Dao<DataBean, ID> dao, List<DataBean> DataBeans, int type) {
        // Sums the rows changed across all items; for example, three updates that change 1, 1 and
        // 0 rows give 2, which is not 3, so the result is false, and an empty list gives 0 == 0
        // and so true.
        int executeNum = 0;
        boolean isResultSuccess = true;
        try {
            for (DataBean data : DataBeans) {
                switch (type) {
                    case 1000:
                        executeNum += dao.create(data);
                        break;
                    case 2000:
                        executeNum += dao.delete(data);
                        break;
                    case 3000:
                        executeNum += dao.update(data);
                        break;
                    case 4000:
                        // createOrUpdate reports whether it inserted or updated through its
                        // status, and the changed-line count is taken from that status.
                        executeNum += dao.createOrUpdate(data).getNumLinesChanged();
                        break;
                    // An unknown code changes nothing, so any non-empty list then returns false.
                    default:
                        WlktLogger.logWarn("no this type.");
                        break;
                }
            }
        } catch (SQLException e) {
            WlktLogger.logNormal(Log.getStackTraceString(e));
        }

        WlktLogger.logWarn("数据库处理结果：" + (executeNum == DataBeans.size()));
        if (executeNum == DataBeans.size()) {
            isResultSuccess = true;
        } else {
            isResultSuccess = false;
        }
        return isResultSuccess;
    }

    /**
     * Both methods return null by default; each caller overrides only the one that matches the
     * path runInTransaction will take.
     */
    public static class QueryCallback<DataBean, ID, Result> {
        protected Result executeQuery(Dao<DataBean, ID> dao, PreparedQuery<DataBean> query) throws SQLException {
            return null;
        }

        protected Result executeList(Dao<DataBean, ID> dao, List<DataBean> list) {
            return null;
        }
    }
}
