/*
 * Keeps one stable answer id for each combination of uuid, question id and user id, creating it on
 * the first request.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.QuestionAnswerIdBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

public class QuestionAnswerIdDao {

    private Dao<QuestionAnswerIdBean, Integer> dao;

    public QuestionAnswerIdDao() {
        try {
            this.dao = DatabaseHelper.getInstance().getDao(QuestionAnswerIdBean.class);
        } catch (SQLException e) {
            WlktLogger.logNormal("QuestionDao SQLException: " + Log.getStackTraceString(e));
        }
    }

    private void insertAnswerId(QuestionAnswerIdBean questionAnswerIdBean) throws SQLException {
        dao.create(questionAnswerIdBean);
    }

    /**
     * Looks up the row matching all three fields and returns its stored answer id if found.
     * Otherwise a random UUID is set on the caller's bean, which is then inserted as the new row.
     * The passed bean is changed this way, and later calls with the same three values return this
     * id.
     */
    public UUID getOrCreateAnswerId(QuestionAnswerIdBean bean) throws SQLException {
        QueryBuilder<QuestionAnswerIdBean, Integer> queryBuilder = dao.queryBuilder();
        Where<QuestionAnswerIdBean, Integer> where = queryBuilder.where();
        where.eq("uuid", bean.getUuid()).and().eq("question_id", bean.getQuestionId()).and().eq("user_id", bean.getUserId());
        QuestionAnswerIdBean rb = queryBuilder.queryForFirst();
        UUID answerId;
        if (rb != null) {
            answerId = rb.getAnswerId();

        } else {
            answerId = UUID.randomUUID();
            bean.setAnswerId(answerId);
            insertAnswerId(bean);
        }
        return answerId;
    }
}
