/*
 * Keeps shared-file rows for the logged-in user. Every lookup by guid, the subject list and the
 * latest-time query filter on the current user id read from UserInfo. Saves run in a transaction
 * and look each guid up first to choose between update and create. Deletes and updates do nothing
 * for an empty guid or a row that is not stored.
 */
package com.pelvalix.wlkt.database;

import android.text.TextUtils;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SharedFileDao {
    private Dao<SharedFileBean, UUID> dao;

    public SharedFileDao() {
        try {
            dao = DatabaseHelper.getInstance().getDao(SharedFileBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void saveSharedFiles(List<SharedFileBean> sharedFileBeanList) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable() {
            public Object call() throws SQLException {
                // Runs as one transaction, so an exception rolls back the whole batch. A guid
                // already stored for this user is updated. Anything else is created, including a
                // bean with an empty guid, for which the lookup returns null.
                for (SharedFileBean bean : sharedFileBeanList) {
                    SharedFileBean localBean = getSharedFileByGuid(bean.getGuid());
                    if (localBean != null) {
                        dao.update(bean);
                    } else {
                        dao.create(bean);
                    }
                }
                return null;
            }
        });

    }

    public void deleteSharedFile(String guid) throws SQLException {
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        try {
            SharedFileBean localBean = getSharedFileByGuid(guid);
            if (localBean != null) {
                // A SQLException from the lookup or the delete is printed and swallowed here
                // instead of being passed on.
                dao.delete(localBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateSharedFile(final SharedFileBean bean) throws SQLException {
        // Only a row already stored for the current user is updated. A bean whose guid is not
        // stored is dropped and not created.
        if (bean != null && !TextUtils.isEmpty(bean.getGuid())) {
            SharedFileBean localBean = getSharedFileByGuid(bean.getGuid());
            if (localBean != null) {
                TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable() {
                    public Object call() throws SQLException {
                        dao.update(bean);
                        return null;
                    }
                });
            }
        }
    }

    public List<SharedFileBean> getSharedFiles(String subjectCode, String microLessonId) throws SQLException {
        // Returns only the current user's available files for this subject, newest create_time
        // first.
        return dao.queryBuilder().orderBy("create_time", false).where().eq("subject_code", subjectCode)
                .and().eq("login_user_id", UserInfo.getUserId(WLKTApplication.getContext())).and().eq("available", true).query();
    }

    public SharedFileBean getSharedFileByGuid(final String guid) throws SQLException {
        if (TextUtils.isEmpty(guid)) {
            return null;
        }
        return dao.queryBuilder().where().eq("guid", guid).and().eq("login_user_id", UserInfo.getUserId(WLKTApplication.getContext())).queryForFirst();
    }

    /**
     * 取当前用户共享文件的更新时间
     *
     * @param asc true 取最大的更新时间
     *            false 取最小的更新时间
     * @return 更新时间，没有记录或出错时返回空字符串
     */
    public String getLatestUpdateTime(boolean asc) {
        try {
            // With asc true the rows sort by update_time descending, so the first row has the
            // largest value. With asc false they sort ascending and the first row has the
            // smallest.
            SharedFileBean sharedFileBean = dao.queryBuilder().orderBy("update_time", !asc).where().eq("login_user_id", UserInfo.getUserId(WLKTApplication.getContext())).queryForFirst();
            if (sharedFileBean != null) {
                return sharedFileBean.getUpdateTime();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

}
