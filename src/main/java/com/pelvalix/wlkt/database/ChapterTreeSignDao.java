/*
 * Keeps chapter tree sign rows and finds one by ModularType, optionally narrowed by SubjectCode.
 * clearAll reads every row and then deletes each one inside a single transaction. save and delete
 * print SQLExceptions and do not pass them on. The find methods let SQLExceptions reach the
 * caller.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChapterTreeSignDao {
    /**
     * Null if DatabaseHelper.getDao threw in the constructor.
     */
    private Dao<ChapterTreeSignBean, Integer> dao;

    public ChapterTreeSignDao() {
        Dao<ChapterTreeSignBean, Integer> dao = null;
        try {
            dao = DatabaseHelper.getInstance().getDao(ChapterTreeSignBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.dao = dao;
    }

    /**
     * 保存
     */
    public void save(ChapterTreeSignBean chapterTreeSignBean) {
        try {
            // Logs the JSON form of the bean's toString() string, not of its fields. Its
            // IOException is caught on its own, so a logging failure does not stop the save.
            WlktLogger.logError("chapterTreeSignBean=" + JsonUtil.toJson(chapterTreeSignBean.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dao.createOrUpdate(chapterTreeSignBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找
     */
    public ChapterTreeSignBean findByModularType(int modularType) throws SQLException {
        QueryBuilder<ChapterTreeSignBean, Integer> queryBuilder = dao.queryBuilder();
        // If several rows share the modularType, queryForFirst returns whichever the database
        // yields first, and it returns null when there are none.
        queryBuilder.where().eq("ModularType", modularType);
        return queryBuilder.queryForFirst();
    }

    /**
     * 查找
     */
    public ChapterTreeSignBean findByModularTypeAndSubject(int modularType, String subjectCode) throws SQLException {
        QueryBuilder<ChapterTreeSignBean, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("ModularType", modularType).and().eq("SubjectCode",subjectCode);
        return queryBuilder.queryForFirst();
    }

    /**
     * 在事务中批量删除
     */
    private void saveAll(final List<ChapterTreeSignBean> beans) throws SQLException {
        // Despite its name, this deletes each bean. delete catches its own SQLException, so a row
        // that fails is skipped and does not roll back the rest of the transaction.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() {
                for (ChapterTreeSignBean bean : beans) {
                    delete(bean);
                }
                return null;
            }
        });
    }

    /**
     * 删除
     */
    public void delete(ChapterTreeSignBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理
     */
    public void clearAll() {
        // If queryForAll throws, this empty list is passed on and clearAll deletes nothing.
        List<ChapterTreeSignBean> beans = new ArrayList<>();
        try {
            beans = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            saveAll(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
