/*
 * Gives answer rows the generic BaseDao operations by supplying only the ORMLite Dao lookup from
 * DatabaseHelper.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.database.bean.AnswerDataSourcesBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 答题存储提交类
 */

public class AnswerDataSourcesDao extends BaseDao<AnswerDataSourcesBean, Integer> {

    /**
     * The application instance becomes BaseDao's context, and BaseDao's constructor calls getDao3
     * once so a lookup failure is logged there.
     */
    public AnswerDataSourcesDao() {
        super(WLKTApplication.getInstance());
    }

    @Override
    public Dao<AnswerDataSourcesBean, Integer> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(AnswerDataSourcesBean.class);
    }
}
