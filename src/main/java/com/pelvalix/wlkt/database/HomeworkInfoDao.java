/*
 * Persists and queries homework records and their per-user question, answer and comment relation
 * rows through ORMLite DAOs fetched from the DatabaseHelper singleton on each call. Multi-row
 * writes run inside TransactionManager.callInTransaction, so a SQLException thrown inside rolls
 * back the whole batch. Homework rows and relation rows are linked by the pair userId and
 * sendGuid, which every lookup here filters on. The search method builds one Where clause step by
 * step from a SearchBean, adding name, state and time filters on top of a base user-and-available
 * condition.
 */
package com.pelvalix.wlkt.database;

import android.text.TextUtils;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkCommentRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkQuestionRelationBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class HomeworkInfoDao {

    /**
     * createOrUpdate inserts rows with a new id and updates existing ones, all in a single
     * transaction, and an empty list commits nothing.
     */
    public void saveHomeworkInfos(List<HomeworkInfoBean> infos) throws SQLException {
        final Dao dao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                for (HomeworkInfoBean info : infos) {
                    dao.createOrUpdate(info);
                }
                return null;
            }
        });
    }

    /**
     * update only changes an existing row matched by id; unlike createOrUpdate it never inserts.
     */
    public void updateHomeworkInfo(HomeworkInfoBean newHwInfo) throws SQLException {
        DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class).update(newHwInfo);
    }

    /**
     * Replaces the answer and comment relations of one homework. It upserts the homework row,
     * deletes every stored answer and comment row with the same userId and sendGuid, and then
     * writes the ones carried on the bean. Question relations are left as they are. Because all
     * steps share one transaction, a failure keeps the old relations.
     */
    public void saveHomeworkInfoWithRelations(final HomeworkInfoBean info) throws SQLException {
        final Dao homeworkInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        final Dao answerDao = DatabaseHelper.getInstance().getDao(UserHomeworkAnswerRelationBean.class);
        final Dao commentDao = DatabaseHelper.getInstance().getDao(UserHomeworkCommentRelationBean.class);

        TransactionManager.callInTransaction(homeworkInfoDao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                homeworkInfoDao.createOrUpdate(info);

                //删旧答案评论，存新答案评论
                List<UserHomeworkAnswerRelationBean> oldAnswers = answerDao
                        .queryBuilder()
                        .where()
                        .eq("userId", info.getUserId())
                        .and()
                        .eq("sendGuid", info.getSendGuid())
                        .query();
                // Deleting first drops relations that the new bean no longer carries;
                // createOrUpdate alone would leave them in the table.
                answerDao.delete(oldAnswers);

                List<UserHomeworkCommentRelationBean> oldComment = commentDao
                        .queryBuilder()
                        .where()
                        .eq("userId", info.getUserId())
                        .and()
                        .eq("sendGuid", info.getSendGuid())
                        .query();
                commentDao.delete(oldComment);


                // The lists are iterated directly, so the bean must return non-null lists, even
                // when they are empty.
                for (UserHomeworkAnswerRelationBean answer : info.getuHARList()) {
                    answerDao.createOrUpdate(answer);
                }

                for (UserHomeworkCommentRelationBean comment : info.getuHCRList()) {
                    commentDao.createOrUpdate(comment);
                }

                return null;
            }
        });
    }

    /**
     * Upserts many homework rows together with their question, answer and comment relations.
     * Unlike the single-record save, nothing is deleted, so relations stored earlier but missing
     * from the new beans stay in the table.
     */
    public void saveAllHomeworkInfoWithRelations(final List<HomeworkInfoBean> infos) throws SQLException {
        final Dao homeworkInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        final Dao questionDao =  DatabaseHelper.getInstance().getDao(UserHomeworkQuestionRelationBean.class);
        final Dao answerDao = DatabaseHelper.getInstance().getDao(UserHomeworkAnswerRelationBean.class);
        final Dao commentDao = DatabaseHelper.getInstance().getDao(UserHomeworkCommentRelationBean.class);

        final List<UserHomeworkQuestionRelationBean> questionRelations = new ArrayList<>();
        final List<UserHomeworkAnswerRelationBean> answerRelations = new ArrayList<>();
        final List<UserHomeworkCommentRelationBean> commentRelations = new ArrayList<>();
        // The relation lists are flattened before the transaction opens, so the transaction only
        // does writes. addAll throws on a null list, so every info must supply non-null lists.
        for (HomeworkInfoBean info: infos) {
            questionRelations.addAll(info.getuHQRList());
            answerRelations.addAll(info.getuHARList());
            commentRelations.addAll(info.getuHCRList());
        }

        TransactionManager.callInTransaction(homeworkInfoDao.getConnectionSource(), new Callable<Void>() {

            @Override
            public Void call() throws SQLException {
                // Homework rows are written first, then questions, answers and comments. A
                // SQLException at any step rolls back all of them.
                for (HomeworkInfoBean newHwInfo : infos) {
                    homeworkInfoDao.createOrUpdate(newHwInfo);
                }

                for (UserHomeworkQuestionRelationBean questionRelation : questionRelations) {
                    questionDao.createOrUpdate(questionRelation);
                }

                for (UserHomeworkAnswerRelationBean answerRelation : answerRelations) {
                    answerDao.createOrUpdate(answerRelation);
                }

                for (UserHomeworkCommentRelationBean commentRelation : commentRelations) {
                    commentDao.createOrUpdate(commentRelation);
                }

                return null;
            }
        });
    }


    /**
     * Upserts answer relations only, in one transaction, and deletes no older rows.
     */
    public void saveHomeworkAnswerRelations(final List<UserHomeworkAnswerRelationBean> answers) throws SQLException {
        final Dao dao = DatabaseHelper.getInstance().getDao(UserHomeworkAnswerRelationBean.class);
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {

            @Override
            public Void call() throws SQLException {

                for (UserHomeworkAnswerRelationBean answer : answers) {
                    dao.createOrUpdate(answer);
                }
                return null;
            }
        });
    }

    /**
     * Loads the first homework row for userId and sendGuid, sets its file-ready flag and writes it
     * back. The row must already exist, because queryForFirst returns null when nothing matches.
     */
    public void setFileResourceReady(int userId, UUID sendGuid, boolean status) throws SQLException {
        Dao homeworkInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        HomeworkInfoBean info = (HomeworkInfoBean) homeworkInfoDao.queryBuilder()
                .where()
                .eq("userId", userId)
                .and()
                .eq("sendGuid", sendGuid)
                .queryForFirst();
        info.setIsFileResourceReady(status);
        homeworkInfoDao.createOrUpdate(info);
    }

    /**
     * Returns the user's available homework with the newest publishTime first, narrowed by the
     * SearchBean. A null bean skips every optional filter and returns all available rows for the
     * user.
     */
    public List<HomeworkInfoBean> queryHomeworkBySearch(int userId, SearchBean bean) throws SQLException {
        if (bean != null) {
            WlktLogger.logHomeWork("HomeworkInfoDao queryAllFromSearchKey: "
                    + userId + ": "
                    + bean.getKeyName() + ": "
                    + bean.getKeyState() + ": "
                    + bean.getKeyTime());
        } else {
            WlktLogger.logHomeWork("查询条件为空");
        }

        Dao<HomeworkInfoBean, Integer> hwInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        // ORMLite groups each and()/or() with the clause before it, so each later filter is ANDed
        // onto this base of userId and available.
        Where<HomeworkInfoBean, Integer> where = hwInfoDao.queryBuilder().orderBy("publishTime", false).where()
                .eq("userId", userId)
                .and()
                .eq("available", true);


        if (bean != null) {
            String keyName = bean.getKeyName();
            // Matches keyName as a substring of customName or sendUserName. SelectArg binds the
            // pattern as a query parameter instead of placing it in the SQL text.
            if (!TextUtils.isEmpty(keyName)) {
                where = where.and(where,
                        where.or(where.like("customName", new SelectArg("%" + keyName + "%")),
                                where.like("sendUserName", new SelectArg("%" + keyName + "%"))));
                WlktLogger.logDebug("HomeworkInfoDao: 按照名字查询"+bean.getKeyName());
            }

            // Key state 1 keeps rows with sendState 0 and receiveState 1, state 2 keeps sendState
            // 1, and state 3 keeps receiveState 0. Any other value adds no state filter.
            switch (bean.getKeyState()) {
                case 1://未提交
                    where = where.and()
                            .eq("sendState", 0)
                            .and()
                            .eq("receiveState", 1);
                    break;
                case 2:
                    where = where.and().eq("sendState", 1);
                    break;
                case 3:
                    where = where.and().eq("receiveState", 0);
                    break;
            }

            if (!TextUtils.isEmpty(bean.getKeyTime())) {
                where = where.and().le("publishTime", bean.getKeyTime());
                // The labels map to dates from AppTools.formatDateOffsetDays. For example, 最近一周
                // gives the date 7 days back as a lower bound, so a row published 10 days ago
                // drops out. The two "以上" labels instead set an upper bound 30 or 90 days back.
                // Unknown labels add no bound here.
                switch (bean.getKeyTime()) {
                    case "最近一周":
                        String dateStrWeek = AppTools.formatDateOffsetDays(-7);
                        where = where.and().ge("publishTime", dateStrWeek);
                        break;
                    case "最近一月":
                        String dateStrMonth = AppTools.formatDateOffsetDays(-30);
                        where = where.and().ge("publishTime", dateStrMonth);
                        break;
                    case "一月以上":
                        String dateStrMoreMonth = AppTools.formatDateOffsetDays(-30);
                        where = where.and().le("publishTime", dateStrMoreMonth);
                        break;
                    case "三月以上":
                        String dateStrMoreThreeMonth = AppTools.formatDateOffsetDays(-90);
                        where = where.and().le("publishTime", dateStrMoreThreeMonth);
                        break;
                    case "最近3天":
                        String dateStrThreeDays = AppTools.formatDateOffsetDays(-3);
                        where = where.and().ge("publishTime", dateStrThreeDays);
                        break;
                    default:
                        break;
                }
            }
        }

        return where.query();

    }


    /**
     * Looks up one row per guid in list order. Guids with no match are skipped, so the result can
     * be shorter than the input, and an empty guid list gives an empty result.
     */
    public List<HomeworkInfoBean> queryHomeworkByGuids(int userId, List<UUID> sendGuids) throws SQLException {
        Dao<HomeworkInfoBean, Integer> hwInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        List<HomeworkInfoBean> hwInfos = new ArrayList<>();
        for (UUID guid : sendGuids) {
            HomeworkInfoBean hwInfo = hwInfoDao.queryBuilder()
                    .where()
                    .eq("userId", userId)
                    .and()
                    .eq("sendGuid", guid)
                    .queryForFirst();
            if (hwInfo != null) {
                hwInfos.add(hwInfo);
            }
        }
        return hwInfos;
    }

    /**
     * Returns null when no row matches. If several rows match, the first row the database returns
     * is used.
     */
    public HomeworkInfoBean queryHomeworkByGuid(int userId, UUID sendGuid) throws SQLException {
        Dao<HomeworkInfoBean, Integer> hwInfoDao = DatabaseHelper.getInstance().getDao(HomeworkInfoBean.class);
        return hwInfoDao.queryBuilder()
                .where()
                .eq("userId", userId)
                .and()
                .eq("sendGuid", sendGuid)
                .queryForFirst();
    }

    /**
     * Returns all question relations for the user and sendGuid. The list is empty rather than null
     * when none match.
     */
    public List<UserHomeworkQuestionRelationBean> queryQuestionRelations(int userId, UUID sendGuid) throws SQLException {
        Dao dao = DatabaseHelper.getInstance().getDao(UserHomeworkQuestionRelationBean.class);
        List<UserHomeworkQuestionRelationBean> questions = dao.queryBuilder()
                .where()
                .eq("userId", userId)
                .and()
                .eq("sendGuid", sendGuid)
                .query();
        return questions;
    }

    /**
     * Returns the answer rows that saveHomeworkInfoWithRelations replaces, using the same userId
     * and sendGuid key.
     */
    public List<UserHomeworkAnswerRelationBean> queryAnswerRelations(int userId, UUID sendGuid) throws SQLException {
        Dao dao = DatabaseHelper.getInstance().getDao(UserHomeworkAnswerRelationBean.class);
        List<UserHomeworkAnswerRelationBean> answers = dao.queryBuilder()
                .where()
                .eq("userId", userId)
                .and()
                .eq("sendGuid", sendGuid)
                .query();
        return answers;
    }

    /**
     * Returns the comment rows for the pair, in the order the database returns them, since no
     * orderBy is set.
     */
    public List<UserHomeworkCommentRelationBean> queryCommentRelations(int userId, UUID sendGuid) throws SQLException {
        Dao dao = DatabaseHelper.getInstance().getDao(UserHomeworkCommentRelationBean.class);
        List<UserHomeworkCommentRelationBean> comments = dao.queryBuilder()
                .where()
                .eq("userId", userId)
                .and()
                .eq("sendGuid", sendGuid)
                .query();
        return comments;
    }
}
