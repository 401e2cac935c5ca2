/*
 * Provides the MicroCoursewareLogBean DAO from the shared DatabaseHelper to the generic BaseDao
 * parent.
 */
package com.pelvalix.wlkt.database;

import android.content.Context;

import com.pelvalix.wlkt.database.bean.MicroCoursewareLogBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class MicroCoursewareLogDao extends BaseDao<MicroCoursewareLogBean, Integer> {

    public MicroCoursewareLogDao(Context context) {
        super(context);
    }

    /**
     * BaseDao calls this override to get its typed DAO for log rows.
     */
    @Override
    public Dao<MicroCoursewareLogBean, Integer> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(MicroCoursewareLogBean.class);
    }
}
