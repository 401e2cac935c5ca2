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
    private Dao<TeacherInfoBean, Integer> dao;

    /**
     * A failed lookup is only printed. dao then stays null, and every method below dereferences
     * it.
     */
    public TeacherInfoDao() {
        try {
            dao = DatabaseHelper.getInstance().getDao(TeacherInfoBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * save() catches its own SQLException, so a failing row is printed and the loop continues. The
     * transaction still commits the rows that succeeded.
     */
    public void saveAll(final List<TeacherInfoBean> beans) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(),
                new Callable<Void>() {
                    @Override
                    public Void call() {
                        for (TeacherInfoBean bean : beans) {
                            save(bean);
                        }
                        return null;
                    }
                });
    }

    public void save(TeacherInfoBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list rather than null when the query fails. "ClassId" is the column name
     * matched in the WHERE clause.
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
