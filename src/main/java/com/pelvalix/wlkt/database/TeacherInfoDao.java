/*
 * Stores and looks up teacher rows through one ORMLite Dao fetched in the constructor. saveAll
 * writes a batch inside a transaction and lets errors through, while save and findByClassId catch
 * SQLExceptions and only print them.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.database.bean.TeacherInfoBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TeacherInfoDao {
    /**
     * Stays null if the constructor's lookup fails, and every method then dereferences it.
     */
    private Dao<TeacherInfoBean, Integer> dao;

    public TeacherInfoDao() {
        try {
            dao = DatabaseHelper.getInstance().getDao(TeacherInfoBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A row that fails to save rolls the whole batch back and the SQLException reaches the caller.
     */
    public void saveAll(final List<TeacherInfoBean> beans) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(),
                new Callable<Void>() {
                    @Override
                    public Void call() throws SQLException {
                        for (TeacherInfoBean bean : beans) {
                            dao.createOrUpdate(bean);
                        }
                        return null;
                    }
                });
    }

    /**
     * Errors are printed and not rethrown, so callers cannot tell whether the row was written.
     */
    public void save(TeacherInfoBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list both when no teacher has that ClassId and when the query fails.
     */
    public List<TeacherInfoBean> findByClassId(String classId) {
        List<TeacherInfoBean> list = new ArrayList<>();
        try {
            QueryBuilder<TeacherInfoBean, Integer> builder = dao.queryBuilder();
            Where<TeacherInfoBean, Integer> where = builder.where();
            where.eq("ClassId", classId);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
