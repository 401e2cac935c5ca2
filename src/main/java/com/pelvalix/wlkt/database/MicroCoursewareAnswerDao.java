/*
 * Provides the MicroCoursewareAnswerBean DAO from the shared DatabaseHelper to the generic BaseDao
 * parent.
 */
package com.pelvalix.wlkt.database;

import android.content.Context;

import com.pelvalix.wlkt.database.bean.MicroCoursewareAnswerBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class MicroCoursewareAnswerDao extends BaseDao<MicroCoursewareAnswerBean, Integer> {

    public MicroCoursewareAnswerDao(Context context) {
        super(context);
    }

    /**
     * BaseDao calls this override to get the typed DAO it works with.
     */
    @Override
    public Dao<MicroCoursewareAnswerBean, Integer> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(MicroCoursewareAnswerBean.class);
    }
}
