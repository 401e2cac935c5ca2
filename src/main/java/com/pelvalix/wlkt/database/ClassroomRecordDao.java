/*
 * Persists classroom records and queries them by caller-named columns, by Guid and through a
 * keyword, subject, folder and time search. search always restricts results to one UserId. When a
 * SearchBean is given, search also adds a LIKE keyword filter and equality filters on subject or
 * folder. A recent-time label then becomes a CreateTime bound a set number of days before now.
 * Write methods print SQLExceptions and go on. search and findByGuid pass them to the caller.
 */
package com.pelvalix.wlkt.database;

import android.text.TextUtils;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class ClassroomRecordDao {
    /**
     * Null if the DatabaseHelper lookup failed in the constructor.
     */
    private Dao<ClassroomRecordBean, Integer> dao;

    public ClassroomRecordDao() {
        Dao<ClassroomRecordBean, Integer> dao = null;
        try {
            dao = DatabaseHelper.getInstance().getDao(ClassroomRecordBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.dao = dao;
    }

    /**
     * 保存
     */
    public synchronized void save(ClassroomRecordBean classroomRecordBean) {
        try {
            dao.createOrUpdate(classroomRecordBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新
     */
    public synchronized void update(ClassroomRecordBean classroomRecordBean) {
        try {
            // Unlike save, update changes an existing row and does not insert a missing one.
            dao.update(classroomRecordBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在事务中批量删除
     */
    public synchronized void saveAll(final List<ClassroomRecordBean> beans) throws SQLException {
        // Despite its name, this deletes each bean in one transaction. delete swallows its own
        // errors, so a failed row does not roll back the others.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() {
                for (ClassroomRecordBean bean : beans) {
                    delete(bean);
                }
                return null;
            }
        });
    }

    /**
     * 删除
     */
    public synchronized void delete(ClassroomRecordBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * modularId and name are column names, matched against the UUID moduleName and the string
     * value. Results are ascending by _id, with one row per distinct groupByField value.
     */
    public synchronized List<ClassroomRecordBean> queryByFolder(String groupByField, String modularId, UUID moduleName, String name, String value) {
        List<ClassroomRecordBean> listBeans = new ArrayList<>();
        try {
            QueryBuilder<ClassroomRecordBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("_id", true)
                    .groupBy(groupByField)
                    .where()
                    .eq(modularId, moduleName)
                    .and()
                    .eq(name, value);
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    /**
     * 按创建时间倒序查找
     */
    public synchronized List<ClassroomRecordBean> queryOrdered(String ClassIds, String value) {
        // ClassIds names the column to match against value. The newest CreateTime comes first.
        List<ClassroomRecordBean> listBeans = new ArrayList<>();
        try {
            QueryBuilder<ClassroomRecordBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("CreateTime", false)
                    .where()
                    .eq(ClassIds, value);
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    /**
     * 按创建时间排序查找
     */
    public synchronized List<ClassroomRecordBean> queryOrderedBy(boolean isBy, String ClassIds, String value) {
        // isBy true sorts CreateTime ascending and false sorts it descending, the same order
        // queryOrdered uses.
        List<ClassroomRecordBean> listBeans = new ArrayList<>();
        try {
            QueryBuilder<ClassroomRecordBean, Integer> queryBuilder = dao.queryBuilder();
            //查询方式为分类
            queryBuilder.orderBy("CreateTime", isBy)
                    .where()
                    .eq(ClassIds, value);
            //查询
            listBeans = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listBeans;
    }

    /**
     * findByGuid
     */
    public synchronized ClassroomRecordBean findByGuid(UUID uuid) throws SQLException {
        QueryBuilder<ClassroomRecordBean, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("Guid", uuid);
        return queryBuilder.queryForFirst();
    }

    /**
     * 搜索
     */
    public synchronized List<ClassroomRecordBean> search(int userId, SearchBean searchBean) throws SQLException {
        QueryBuilder<ClassroomRecordBean, Integer> queryBuilder = dao.queryBuilder();
        // The newest CreateTime comes first. Every branch below adds at least the UserId condition
        // before the query runs.
        Where<ClassroomRecordBean, Integer> where = queryBuilder.orderBy("CreateTime", false).where();
        if (searchBean != null) {
            //科目code 名称 搜索
            String subjectCode = searchBean.getSubjectCode();
            UUID folderGuid = searchBean.getFoldeUUID();
            String nameT = searchBean.getKeyName();

            // The keyword is wrapped in % so it matches anywhere in CustomName, CreateUserName or
            // Name. For "math", each column is tested with LIKE '%math%'.
            if (!TextUtils.isEmpty(nameT)) {
                where = where.like("CustomName", "%" + nameT + "%")
                        .or()
                        .like("CreateUserName", "%" + nameT + "%")
                        .or()
                        .like("Name", "%" + nameT + "%")
                        .and()
                        .eq("UserId", userId);
            } else {
                where = where.eq("UserId", userId);
            }
            //科目 文件夹
            if (!TextUtils.isEmpty(subjectCode) && folderGuid == null) {
                where = where.and().eq("SubjectCode", subjectCode);
            } else if (TextUtils.isEmpty(subjectCode) && folderGuid != null) {
                where = where.and().eq("FolderGuid", folderGuid);
            } else if (!TextUtils.isEmpty(subjectCode) && folderGuid != null){
                where = where.and().eq("FolderGuid", folderGuid)
                        .and().eq("SubjectCode", subjectCode);
            }
            //时间
            String keyTime = searchBean.getKeyTime();
            if (!TextUtils.isEmpty(searchBean.getKeyTime())) {
                // The first switch turns the display label into an index from 0 to 4, or -1 for
                // any other label. The second switch turns that index into a date bound.
                int t = -1;
                switch (keyTime) {
                    case "最近3天":
                        t = 0;
                        break;
                    case "最近一周":
                        t = 1;
                        break;
                    case "最近一月":
                        t = 2;
                        break;
                    case "一月以上":
                        t = 3;
                        break;
                    case "三月以上":
                        t = 4;
                        break;
                    default:
                        t = -1;
                        break;
                }
                // Cases 0 to 2 keep records created within the last 3, 7 or 30 days using ge.
                // Cases 3 and 4 keep records created 30 or 90 or more days ago using le. For
                // example, "最近一周" gives t = 1 and adds CreateTime >= formatDateOffsetDays(-7).
                switch (t) {
                    case 0:
                        //ge 大于等于
                        String time0 = AppTools.formatDateOffsetDays(-3);
                        where = where.and().ge("CreateTime", time0);
                        break;
                    case 1:
                        String time1 = AppTools.formatDateOffsetDays(-7);
                        where = where.and().ge("CreateTime", time1);
                        break;
                    case 2:
                        //ge 大于等于
                        String time2 = AppTools.formatDateOffsetDays(-30);
                        where = where.and().ge("CreateTime", time2);
                        break;
                    case 3:
                        //le 小于等于
                        String time3 = AppTools.formatDateOffsetDays(-30);
                        where = where.and().le("CreateTime", time3);
                        break;
                    case 4:
                        //le 小于等于
                        String time4 = AppTools.formatDateOffsetDays(-90);
                        where = where.and().le("CreateTime", time4);
                        break;
                    default:
                        break;
                }
            }
        } else {
            where = where.eq("UserId", userId);
        }
        // Logs the generated SQL before running it.
        WlktLogger.logError("where=" + where.getStatement());
        return where.query();
    }
}
