/*
 * Handles collection rows for the current user on top of BaseDao, which gets its DAO from getDao3.
 * It lists rows by user, subject and an UpdateTime range. It deletes the current user's rows that
 * match given answer GUIDs. syncCollections merges an incoming list by sorting each item into
 * create, update or delete lists. It then applies those lists together through runBatchCallback.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 收藏Dao
 */
public class CollectionDao extends BaseDao<CollectionBean, Integer> {

    public CollectionDao() {
        // Passes the application context to BaseDao. The context that deleteByAnswerGuids reads
        // comes from there.
        super(WLKTApplication.getContext());
    }

    @Override
    public Dao<CollectionBean, Integer> getDao3() throws SQLException {
        // Asks the DatabaseHelper singleton for the DAO on each call.
        return DatabaseHelper.getInstance().getDao(CollectionBean.class);
    }

    /**
     * 根据userId 和科目 和更新时间 筛选
     */
    public List queryByUserSubjectAndTime(int userId, String subjectCode, long startTime, long endTime) throws SQLException {
        QueryBuilder<CollectionBean, Integer> queryBuilder = getDao3().queryBuilder();
        // A zero bound means that side of the range is open. startTime 0 with endTime 1000 gives
        // UpdateTime <= 1000. If both are 0, this first branch still applies and gives UpdateTime
        // <= 0.
        if (startTime == 0) {
            queryBuilder.orderBy("id", true).where()
                    .eq("userId", userId).and()
                    .eq("SubjectCode", subjectCode).and()
                    .le("UpdateTime", endTime);
        } else if (endTime == 0) {
            queryBuilder.orderBy("id", true).where()
                    .eq("userId", userId).and()
                    .eq("SubjectCode", subjectCode).and()
                    .ge("UpdateTime", startTime);
        } else {
            queryBuilder.orderBy("id", true).where()
                    .eq("userId", userId).and()
                    .eq("SubjectCode", subjectCode).and()
                    .ge("UpdateTime", startTime).and()
                    .le("UpdateTime", endTime);
        }
        return queryBuilder.query();
    }

    /**
     * 根据AnswerGuid删除
     */
    public boolean deleteByAnswerGuids(List<UUID> answerGuids) throws SQLException {
        // An empty list returns false without querying or deleting anything.
        if (answerGuids.size() < 1)
            return false;
        List<CollectionBean> collectionBeanList = new ArrayList<>();
        for (UUID answerguid : answerGuids) {
            // Each GUID is matched only against rows of the current user id. All matches are
            // gathered so that deleteAll runs once.
            List<CollectionBean> collectionBean = findListByFields(new String[]{"userId", "AnswerGuid"}, new Object[]{UserInfo.getUserId(context), answerguid});
            if (collectionBean != null) {
                collectionBeanList.addAll(collectionBean);
            }
        }
        WlktLogger.logCollection("collectionBeanList:" + collectionBeanList.toString());
        return deleteAll(collectionBeanList);
    }


    /**
     * 同步收藏
     *
     * @param list       需要同步的列表
     * @return 是否同步成功
     */
    public boolean syncCollections(List<CollectionBean> list, boolean isStartUp) throws SQLException {
        List<CollectionBean> toCreate = new ArrayList<>();
        List<CollectionBean> toUpdate = new ArrayList<>();
        List<CollectionBean> toDelete = new ArrayList<>();

        for (CollectionBean collection : list) {
            // Looks up the stored row with the same user and id to decide what the incoming item
            // needs.
            CollectionBean oldCollection = findFirstByFields(new String[]{"userId", "id"}, new Object[]{collection.getUserId(), collection.getId()});

            // Available and not stored means create, and available and stored means update. Not
            // available and stored means delete the stored row. Not available and not stored is
            // ignored.
            if (collection.isAvailable()) {
                if (oldCollection == null) {
                    //新增
                    toCreate.add(collection);
                } else {
                    // An unchanged UpdateTime skips the item, except on startup, when every stored
                    // available item is rewritten.
                    if (oldCollection.getUpdateTime().equals(collection.getUpdateTime()) && !isStartUp) {
                        continue;
                    }
                    // Keeps the stored answer start time rather than the incoming value.
                    collection.setAnswerStartTime(oldCollection.getAnswerStartTime());
                    toUpdate.add(collection);
                }
            } else {
                //删除
                if (oldCollection != null) {
                    toDelete.add(oldCollection);
                }
            }
        }

        return runBatchCallback(list, new QueryCallback<CollectionBean, Integer, Boolean>() {
            @Override
            protected Boolean executeList(Dao<CollectionBean, Integer> dao, List<CollectionBean> list) {
                // With nothing to create, update or delete, the sync counts as successful and no
                // write happens.
                if (toCreate.size() <= 0 && toUpdate.size() <= 0 && toDelete.size() <= 0) {
                    return true;
                }
                // The && chain stops at the first step that returns false. If createItems fails,
                // the updates and deletes are not attempted.
                return createItems(dao, toCreate) && updateItems(dao, toUpdate) && deleteItems(dao, toDelete);
            }
        });
    }

}
