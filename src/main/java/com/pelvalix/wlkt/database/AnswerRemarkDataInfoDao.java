/*
 * Gives the generic BaseDao access to AnswerRemarkDataInfoBean rows keyed by String, built with
 * the application context and using the Dao from the shared DatabaseHelper.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.database.bean.AnswerRemarkDataInfoBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AnswerRemarkDataInfoDao extends BaseDao<AnswerRemarkDataInfoBean, String> {

    public AnswerRemarkDataInfoDao() {
        super(WLKTApplication.getContext());
    }

    @Override
    public Dao<AnswerRemarkDataInfoBean, String> getDao3() throws SQLException {
        return DatabaseHelper.getInstance().getDao(AnswerRemarkDataInfoBean.class);
    }
}
