/*
 * Saves users and finds a user by id through an ORMLite Dao taken from DatabaseHelper, logging
 * save and lookup failures through WlktLogger.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.UserBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 用户数据存储类
 */

public class UserDao {
    private Dao<UserBean, Integer> dao;
    public UserDao(){
        try {
            dao = DatabaseHelper.getInstance().getDao(UserBean.class);
        } catch (SQLException e) {
            WlktLogger.logUserInfo(Log.getStackTraceString(e));
        }
    }

    /**
     * A failed createOrUpdate is logged, not thrown, so the caller gets no signal.
     */
    public void save(UserBean pojo) {
        try {
            dao.createOrUpdate(pojo);
        } catch (SQLException e) {
            WlktLogger.logUserInfo(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the first row whose UserId matches or null when none does; query errors reach the
     * caller.
     */
    public UserBean findByUserId(int userId) throws SQLException{
        return dao.queryBuilder().where().eq("UserId", userId).queryForFirst();
    }
}
