/*
 * Reads and writes micro-course records through one ORMLite DAO created in the constructor. Every
 * public method is synchronized on the instance, so calls through the same object run one at a
 * time. The write methods and list queries catch SQLException, print it and return normally, and
 * the list queries then give an empty list. The single-row lookups and the search pass
 * SQLException on to the caller. queryBySearch adds a SearchBean's filters on top of a per-user
 * condition.
 */
package com.pelvalix.wlkt.database;

import android.text.TextUtils;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 微课信息表
 */

public class MicroCoursewareDao {

    /**
     * Stays null if getDao throws in the constructor, because the exception is only printed.
     */
    private Dao<MicroCoursewareBean, Integer> microCoursewareDao;

    public MicroCoursewareDao() {
        try {
            microCoursewareDao = DatabaseHelper.getInstance().getDao(MicroCoursewareBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存微课信息
     *
     * @param bean 微课信息bean
     */
    public synchronized void saveMicroCourseware(MicroCoursewareBean bean) {
        try {
            // createOrUpdate inserts a row with a new id or updates the matching one. Failures are
            // printed, not thrown.
            microCoursewareDao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新微课
     *
     * @param bean 微课信息
     */
    public synchronized void updateMicroCourseware(MicroCoursewareBean bean) {
        try {
            // update changes only an existing row matched by id and never inserts.
            microCoursewareDao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除微课
     *
     * @param bean 微课信息
     */
    public synchronized void deleteMicroCourseware(MicroCoursewareBean bean) {
        try {
            // Removes the row whose id matches the bean. Errors are printed and the method returns
            // normally.
            microCoursewareDao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 条件查询多条微课信息
     *
     * @param groupField 分组字段
     * @param value1     SendGuid值
     * @param field2     字段2
     * @param value2     字段2值
     * @return 微课信息列表
     */
    public synchronized List<MicroCoursewareBean> queryByThreeFields(String groupField, UUID value1, String field2, String value2) {
        List<MicroCoursewareBean> list = new ArrayList<>();
        try {
            // 查询条件
            QueryBuilder<MicroCoursewareBean, Integer> builder = microCoursewareDao.queryBuilder();
            // Filters on SendGuid plus one caller-chosen column and groups by groupField, ordered
            // by _id. The column names go straight into the SQL, so they must be real column
            // names.
            builder.orderBy("_id", true).groupBy(groupField).where().eq("SendGuid", value1).and().eq(field2, value2);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 条件查询多条微课信息
     *
     * @param field1 字段1
     * @param value1 字段1值
     * @param field2 字段2
     * @param value2 字段2值
     * @param field3 字段3
     * @param value3 字段3值
     * @return 微课信息列表
     */
    public synchronized List<MicroCoursewareBean> queryByThreeFields(String field1
            , Object value1
            , String field2
            , Object value2
            , String field3
            , Object value3
    ) {
        List<MicroCoursewareBean> list = new ArrayList<>();
        try {
            // 查询条件
            QueryBuilder<MicroCoursewareBean, Integer> builder = microCoursewareDao.queryBuilder();
            // The three column/value pairs each add an equality test and are all ANDed together.
            // Rows come back in ascending _id order.
            builder.orderBy("_id", true).where().eq(field1, value1).and().eq(field2, value2).and().eq(field3, value3);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 条件查询多条微课信息
     *
     * @param field1 字段1
     * @param value1 字段1值
     * @return 微课信息列表
     */
    public synchronized List<MicroCoursewareBean> queryGroupedBySendGuid(String field1, String value1) {
        List<MicroCoursewareBean> list = new ArrayList<>();
        try {
            // 查询条件
            QueryBuilder<MicroCoursewareBean, Integer> builder = microCoursewareDao.queryBuilder();
            // Grouping by SendGuid yields one row per SendGuid, and the grouped rows are sorted
            // newest PublishTime first.
            builder.orderBy("PublishTime", false).groupBy("SendGuid").where().eq(field1, value1);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 按字段查询微课，按发布时间升序
     *
     * @param field 字段
     * @param value 字段值
     * @return 微课信息列表
     */
    public synchronized List<MicroCoursewareBean> queryByFieldOrderedByPublishTime(String field, String value) {
        List<MicroCoursewareBean> list = new ArrayList<>();
        try {
            // 查询条件
            QueryBuilder<MicroCoursewareBean, Integer> builder = microCoursewareDao.queryBuilder();
            // Sorted by ascending PublishTime, so the oldest match comes first, and the list is
            // empty on error.
            builder.orderBy("PublishTime", true).where().eq(field, value);
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized MicroCoursewareBean queryByGuid(UUID uuid) throws SQLException {
        // Returns the first row whose Guid matches, or null.
        return microCoursewareDao.queryBuilder().where().eq("Guid", uuid).queryForFirst();
    }

    /**
     * 根据SendGuid 和当前用户id查询
     *
     * @param SendGuid 发布的Guid
     * @return 微课bean
     */
    public synchronized MicroCoursewareBean queryBySendGuidForUser(UUID SendGuid) throws SQLException {
        // Uses the signed-in user's id from UserInfo and returns null when no row matches.
        return microCoursewareDao.queryBuilder().where().eq("SendGuid", SendGuid).and().eq("UserId", UserInfo.getUserId(WLKTApplication.getContext())).queryForFirst();
    }

    public synchronized List<MicroCoursewareBean> queryBySearch(int userId, SearchBean searchBean) throws SQLException {
        // The newest PublishTime comes first. The userId condition is only added when searchBean
        // is non-null.
        Where<MicroCoursewareBean, Integer> where = microCoursewareDao.queryBuilder().orderBy("PublishTime", false).where();

        if (searchBean != null) {
            String subjectCode = searchBean.getSubjectCode();
            UUID foldeUUID = searchBean.getFoldeUUID();
            String keyName = searchBean.getKeyName();
            // With a key name the clauses group as ((Name like or SendUserName like) and UserId),
            // so the user filter covers both name matches.
            if (!TextUtils.isEmpty(keyName)) {
                where = where.like("Name", new SelectArg("%" + keyName + "%")).or().like("SendUserName", new SelectArg("%" + keyName + "%")).and().eq("UserId", userId);
            } else {
                where = where.eq("UserId", userId);
            }


            // Exactly one branch runs for subject only, folder only, or both. When neither is set,
            // no clause is added.
            if (!TextUtils.isEmpty(subjectCode) && foldeUUID == null) {
                where = where.and().eq("SubjectCode", subjectCode);
            } else if (TextUtils.isEmpty(subjectCode) && foldeUUID != null) {
                where = where.and().eq("FolderGuid", foldeUUID);
            } else if (!TextUtils.isEmpty(subjectCode) && foldeUUID != null) {
                where = where.and().eq("FolderGuid", foldeUUID).and().eq("SubjectCode", subjectCode);
            }

            String keyTime = searchBean.getKeyTime();
            if (!TextUtils.isEmpty(searchBean.getKeyTime()) && !TextUtils.isEmpty(keyTime)) {
                String dateStr;
                // For example, 最近3天 adds PublishTime >= the date 3 days back. 一月以上 and 三月以上 add
                // PublishTime <= the date 30 or 90 days back. Other labels add nothing.
                switch (searchBean.getKeyTime()) {
                    case "最近一周":
                        dateStr = AppTools.formatDateOffsetDays(-7);
                        where = where.and().ge("PublishTime", dateStr);
                        break;
                    case "最近一月":
                        dateStr = AppTools.formatDateOffsetDays(-30);
                        where = where.and().ge("PublishTime", dateStr);
                        break;
                    case "一月以上":
                        String dateStrMoreMonth = AppTools.formatDateOffsetDays(-30);
                        where = where.and().le("PublishTime", dateStrMoreMonth);
                        break;
                    case "三月以上":
                        String dateStrMoreThreeMonth = AppTools.formatDateOffsetDays(-90);
                        where = where.and().le("PublishTime", dateStrMoreThreeMonth);
                        break;
                    case "最近3天":
                        dateStr = AppTools.formatDateOffsetDays(-3);
                        where = where.and().ge("PublishTime", dateStr);
                        break;
                    default:
                        break;
                }
            }


            // State 1 keeps ReceiveState 1, state 2 keeps watched rows and state 3 keeps unwatched
            // rows. Any other value adds no filter.
            switch (searchBean.getKeyState()) {
                case 1://未提交
                    where = where.and().eq("ReceiveState", 1);
                    break;
                case 2://已观看
                    where = where.and().eq("isWatch", true);
                    break;
                case 3://未观看
                    where = where.and().eq("isWatch", false);
                    break;
            }

        }

        WlktLogger.logError("MicroCoursewarewhere=" + where.getStatement());
        return where.query();
    }
}
