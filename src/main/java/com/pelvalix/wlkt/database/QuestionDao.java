/*
 * Stores question rows keyed by UUID and reads them back singly or by a list of ids. Failures are
 * logged to the question-detail log and rethrown.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.QuestionBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class QuestionDao {
    private Dao<QuestionBean, UUID> dao;

    public QuestionDao() {
        try {
            this.dao = DatabaseHelper.getInstance().getDao(QuestionBean.class);
        } catch (SQLException e) {
            WlktLogger.logNormal("QuestionDao SQLException: " + Log.getStackTraceString(e));
        }
    }

    public void addQuestions(final List<QuestionBean> questions) throws SQLException {
        // All questions are saved in one ORMLite transaction, and rethrowing from call makes it
        // roll back, so a failure partway keeps none of the batch. A failing save is logged both
        // in saveQuestion and here.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable() {
            public Object call() throws SQLException {
                try {
                    for (QuestionBean bean : questions) {
                        saveQuestion(bean);
                    }
                } catch (Exception e) {
                    WlktLogger.logQuestionDetail("QuestionDao addQuestion" + e.toString());
                    throw e;
                }
                return null;
            }
        });
    }

    private void saveQuestion(QuestionBean questions) throws SQLException {

        try {
            // createOrUpdate overwrites an existing row with the same id, so saving a question
            // again replaces it.
            dao.createOrUpdate(questions);
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionDao addQuestion" + e.toString());
            throw e;
        }

    }

    public List<QuestionBean> getQuestionList(List<UUID> list) throws SQLException {
        List<QuestionBean> list1 = new ArrayList<>();
        try {
            // Ids with no stored row are skipped, so the result keeps the input order but may be
            // shorter. Example: for ids A, B, C with B missing it holds A and C.
            for (UUID id : list) {
                QuestionBean questionBean = dao.queryForId(id);
                if (questionBean != null) {
                    list1.add(questionBean);
                }
            }
            return list1;
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionDao getQuestionList" + e.toString());
            throw e;
        }
    }

    public QuestionBean getQuestion(UUID questionId) throws SQLException {
        try {
            // queryForId returns null when no row has this id, so a missing question is not
            // treated as an error.
            return dao.queryForId(questionId);
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionDao getOneQuestion" + Log.getStackTraceString(e));
            throw e;
        }
    }
}
