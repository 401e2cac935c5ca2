/*
 * Stores and reads chapter list rows through an ORMLite DAO. The DAO comes from the DatabaseHelper
 * singleton when the object is built, and every later call uses it. The grouped queries and the
 * two find methods also require ClassIds to equal UserInfo.getClassIds for the application
 * context. The list queries log a SQLException and return an empty list. The find methods pass the
 * exception on to the caller. Most methods are synchronized on the instance, so one instance runs
 * them one at a time.
 */
package com.pelvalix.wlkt.database;

import android.content.Context;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class ChapterListDao {
    /**
     * Set once in the constructor and null if getDao threw there.
     */
    private Dao<ChapterListBean, Integer> dao;
    /**
     * The application context, used only to read the class ids that filter the queries.
     */
    private Context context;

    public ChapterListDao() {
        // Assigning through a local means the field is written exactly once, after the try,
        // whether or not the lookup failed.
        Dao<ChapterListBean, Integer> dao = null;
        context = WLKTApplication.getContext();
        try {
            dao = DatabaseHelper.getInstance().getDao(ChapterListBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.dao = dao;
    }

    /**
     * add and update
     */
    public void saveAll(final List<ChapterListBean> beans) throws SQLException {
        // All saves share one transaction. A bean that fails to save rolls the whole batch back
        // and the SQLException reaches the caller.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (ChapterListBean bean : beans) {
                    dao.createOrUpdate(bean);
                }
                return null;
            }
        });
    }

    /**
     * 保存
     */
    public synchronized void save(ChapterListBean bean) {
        try {
            // createOrUpdate inserts the bean when no row has its id and updates that row
            // otherwise. A failure is only logged, so the caller cannot tell that the save did not
            // happen.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            WlktLogger.logNormal("章节树保存失败："+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void delete(ChapterListBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Index查找 groupBy
     */
    public synchronized List<ChapterListBean> queryGroupedByClass(String groupByField, String moduleId, String moduleName, String name, String value) {
        // Starts as an empty list so that a failed query returns an empty list rather than null.
        List<ChapterListBean> listBeans = new ArrayList<>();
        try {
            // moduleId and name are column names chosen by the caller, and moduleName and value
            // are the values they must equal. Rows come back ascending by Index, one row per
            // distinct groupByField value, and the database decides which row stands for each
            // group.
            QueryBuilder<ChapterListBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("Index", true)
                    .groupBy(groupByField).where()
                    .eq(moduleId, moduleName).and()
                    .eq(name, value).and()
                    .eq("ClassIds", UserInfo.getClassIds(context));
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            WlktLogger.logNormal("根据index查找,数据库异常："+e.getMessage());
            e.printStackTrace();
        }
        return listBeans;
    }

    /**
     * 按主键ID排序查找 groupBy
     */
    public synchronized List<ChapterListBean> queryGroupedByClassOrder(String groupByField, String ClassIds, String value) {
        // The ClassIds parameter is a column name, not a value. If a caller passes "ClassIds",
        // that column must equal both value and the user's class ids.
        List<ChapterListBean> listBeans = new ArrayList<>();
        try {
            QueryBuilder<ChapterListBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("_id", true)
                    .groupBy(groupByField).where()
                    .eq(ClassIds, value).and()
                    .eq("ClassIds", UserInfo.getClassIds(context));
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            WlktLogger.logNormal("根据班级查找,数据库异常："+e.getMessage());
            e.printStackTrace();
        }
        return listBeans;
    }

    /**
     * findByGuid
     */
    public synchronized ChapterListBean findByGuid(UUID uuid) throws SQLException {
        // Returns null when no row matches both the Guid and the current class ids.
        QueryBuilder<ChapterListBean, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("Guid", uuid).and().eq("ClassIds", UserInfo.getClassIds(context));
        return queryBuilder.queryForFirst();
    }

    /**
     * 获取最新可用
     */
    public synchronized ChapterListBean findLatestAvailable() throws SQLException {
        // If the query throws, the error is logged and passed on to the caller. When no row
        // matches, queryForFirst replaces this bean with null.
        ChapterListBean bean = new ChapterListBean();
        try {
            QueryBuilder<ChapterListBean, Integer> queryBuilder = dao.queryBuilder();
            // Sorting by EndTime descending makes queryForFirst return the available row that ends
            // latest.
            queryBuilder.orderBy("EndTime", false);
            queryBuilder.where().eq("Available", true).and().eq("ClassIds", UserInfo.getClassIds(context));
            bean = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            WlktLogger.logNormal("获取数据异常："+e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return bean;
    }

    /**
     * 根据moduleId查找 ParentGuid不为空
     */
    public synchronized List<ChapterListBean> queryGroupedWithParent(String groupByField, String moduleId, String moduleName) {
        // Requiring a non-null ParentGuid keeps only rows that point to a parent. The rows are
        // otherwise filtered, grouped and ordered as in queryGroupedByClass.
        List<ChapterListBean> listBeans = new ArrayList<>();
        try {
            QueryBuilder<ChapterListBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("Index", true)
                    .groupBy(groupByField).where()
                    .eq(moduleId, moduleName).and()
                    .isNotNull("ParentGuid").and()
                    .eq("ClassIds", UserInfo.getClassIds(context));
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            WlktLogger.logNormal("根据条件查找,数据异常："+e.getMessage());
            e.printStackTrace();
        }
        return listBeans;
    }
}
