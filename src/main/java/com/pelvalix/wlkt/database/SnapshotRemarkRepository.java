/*
 * Reads and writes snapshot remark rows through an ORMLite DAO obtained from the shared
 * DatabaseHelper. Lookups by guid and by send guid are scoped to the login user that UserInfo
 * reports for the application. The push-guid lookups take the user id as a parameter and match it
 * against both login_user_id and user_id. The batch save uses getByGuid inside one transaction to
 * choose insert or update for each bean, and getOrCreateGuid inserts a fresh row only when no row
 * exists for that user and push guid.
 */
package com.pelvalix.wlkt.database;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SnapshotRemarkRepository {

    /**
     * Every method below goes through this DAO; it stays null if the constructor cannot obtain it.
     */
    private Dao<SnapshotRemarkBean, UUID> snapshotRemarkDao;

    public SnapshotRemarkRepository() {
        try {
            snapshotRemarkDao = DatabaseHelper.getInstance().getDao(SnapshotRemarkBean.class);
        } catch (SQLException e) {
            // The SQLException is logged, not rethrown, so construction itself never fails.
            WlktLogger.logClassroomRecord(Log.getStackTraceString(e));
        }
    }

    /**
     * 批量保存实景课堂记录
     *
     * @param beans
     * @throws SQLException
     */
    public void saveOrUpdateAll(final List<SnapshotRemarkBean> beans) throws SQLException {
        // All inserts and updates run in one transaction, so a SQLException from any bean rolls
        // back every write of the batch and is rethrown to the caller.
        TransactionManager.callInTransaction(snapshotRemarkDao.getConnectionSource(),
                new Callable<Void>() {

                    @Override
                    public Void call() throws SQLException {
                        for (SnapshotRemarkBean bean : beans) {
                            // Existence is checked for the current login user only. A guid stored
                            // under another login user counts as absent and is inserted, and a
                            // bean with an empty guid also goes to create.
                            if (getByGuid(bean.getGuid()) != null) {
                                snapshotRemarkDao.update(bean);
                            } else {
                                snapshotRemarkDao.create(bean);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * 保存或更新单个实景课堂记录
     *
     * @param bean
     * @return
     * @throws SQLException
     */
    public boolean saveOrUpdate(SnapshotRemarkBean bean) throws SQLException {
        // This method only updates. A bean whose guid has no stored row for the current login user
        // is not inserted and yields false; true means the update changed at least one row.
        if (bean == null || TextUtils.isEmpty(bean.getGuid())) {
            return false;
        }
        boolean result = false;
        if (getByGuid(bean.getGuid()) != null) {
            result = snapshotRemarkDao.update(bean) >= 1;
        }
        return result;
    }

    /**
     * 获取单个实景课堂记录
     *
     * @param guid 实景课堂id
     * @return 实景课堂记录{@link SnapshotRemarkBean}
     * @throws SQLException 数据库异常
     */
    public SnapshotRemarkBean getByGuid(String guid) throws SQLException {
        // An empty or null guid returns null without querying.
        if (TextUtils.isEmpty(guid)) {
            return null;
        } else {
            // queryForFirst gives null when no row matches, and the login user id is read from the
            // application on each call.
            return snapshotRemarkDao.queryBuilder().where()
                    .eq("guid", guid).and()
                    .eq("login_user_id", UserInfo.getUserId(WLKTApplication.getInstance()))
                    .queryForFirst();
        }
    }

    /**
     * 根据pushGuid和用户id获取实景记录
     *
     * @param pushGuid   pushGuid
     * @return 实景课堂记录
     * @throws SQLException 数据库异常
     */
    public SnapshotRemarkBean getByPushGuid(int userId, String pushGuid) throws SQLException {
        if (TextUtils.isEmpty(pushGuid)) {
            return null;
        } else {
            // Both login_user_id and user_id must equal userId, so a row where the two differ is
            // not found.
            return snapshotRemarkDao.queryBuilder().where()
                    .eq("push_guid", pushGuid).and()
                    .eq("login_user_id", userId).and()
                    .eq("user_id", userId)
                    .queryForFirst();
        }
    }

    /**
     * 通过sendGuid获取对应的实景记录
     *
     * @param sendGuid 收保的sendGuid
     * @return 实景课堂记录 {@link SnapshotRemarkBean}
     * @throws SQLException 数据库异常
     */
    public List<SnapshotRemarkBean> listBySendGuid(String sendGuid) throws SQLException {
        if (TextUtils.isEmpty(sendGuid)) {
            // The list from Collections.emptyList cannot be modified, so callers must not add to
            // this result.
            return Collections.emptyList();
        } else {
            return snapshotRemarkDao.queryBuilder().where()
                    .eq("send_guid", sendGuid).and()
                    .eq("login_user_id", UserInfo.getUserId(WLKTApplication.getInstance()))
                    .query();
        }
    }

    /**
     * 获取已经存在的实景课堂记录的guid，如果不存在则创建
     *
     * @param userId 用户id
     * @param sendGuid 收保的sendGuid
     * @param pushGuid 推送的pushGuid
     * @return 实景课堂guid
     * @throws SQLException
     */
    public UUID getOrCreateGuid(int userId, @NonNull UUID sendGuid, @NonNull UUID pushGuid) throws SQLException {
        // Uses the same filter as getByPushGuid, but the push guid is passed as a UUID rather than
        // a string.
        SnapshotRemarkBean bean = snapshotRemarkDao.queryBuilder().where()
                .eq("user_id", userId).and()
                .eq("login_user_id", userId).and()
                .eq("push_guid", pushGuid)
                .queryForFirst();
        //如果没有键实景课堂记录，则先创建实景课堂的snapshotRemarkGuid
        if (bean == null || TextUtils.isEmpty(bean.getGuid())) {
            // A row that exists but has an empty guid is treated as missing, so a second row is
            // created for the same push guid.
            return createSnapshot(userId, sendGuid, pushGuid);
        }
        // UUID.fromString throws IllegalArgumentException if the stored guid is not in UUID form.
        return UUID.fromString(bean.getGuid());
    }

    /**
     * Inserts a row owned by userId as both login user and user, with uploaded false and type 1.
     * The random guid is stored as a string and then parsed back, so the caller gets exactly the
     * value that was saved.
     */
    private UUID createSnapshot(int userId, @NonNull UUID sendGuid, @NonNull UUID pushGuid) throws SQLException {
        SnapshotRemarkBean bean = new SnapshotRemarkBean();
        bean.setLoginUserId(userId);
        bean.setUserId(userId);
        bean.setGuid(UUID.randomUUID().toString());
        bean.setPushGuid(pushGuid.toString());
        bean.setSendGuid(sendGuid.toString());
        bean.setUploaded(false);
        bean.setType(1);

        snapshotRemarkDao.create(bean);
        return UUID.fromString(bean.getGuid());
    }
}
