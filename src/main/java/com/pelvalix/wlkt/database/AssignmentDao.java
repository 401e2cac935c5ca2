/*
 * Saves assignments with their question and chapter relation rows, and reads them back by GUID.
 * saveAssignments first gathers all relation rows in memory, then writes assignments, question
 * relations and chapter relations in that order inside one ORMLite transaction, so a SQLException
 * from any write rolls back all three. The find methods each run a separate query on the shared
 * DatabaseHelper Daos, keyed on the assignmentGuid column.
 */
package com.pelvalix.wlkt.database;

import com.pelvalix.wlkt.database.bean.AssignmentChapterRelationBean;
import com.pelvalix.wlkt.database.bean.AssignmentInfoBean;
import com.pelvalix.wlkt.database.bean.AssignmentQuestionRelationBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class AssignmentDao {

    /**
     * The relation lists are built before the transaction starts, so an exception from the bean
     * getters here leaves the database untouched.
     */
    public void saveAssignments(final List<AssignmentInfoBean> assignments) throws SQLException {
        final List<AssignmentQuestionRelationBean> questionRelations = new ArrayList<>();
        final List<AssignmentChapterRelationBean> chapterRelations = new ArrayList<>();
        for (AssignmentInfoBean assignment : assignments) {
            questionRelations.addAll(assignment.getAssignmentQuestionRelationList());
        }
        // Makes one chapter relation per chapter GUID of each assignment; for example, two
        // assignments with 3 and 1 chapter GUIDs give 4 rows, each carrying its owner's assignment
        // GUID.
        for (AssignmentInfoBean assignment : assignments) {
            for (UUID chapterGuid : assignment.getChapterGuidList()) {
                AssignmentChapterRelationBean chapterRelation = new AssignmentChapterRelationBean();
                chapterRelation.setAssignmentGuid(assignment.getAssignmentGuid());
                chapterRelation.setChapterGuid(chapterGuid);
                chapterRelations.add(chapterRelation);
            }
        }

        Dao<AssignmentInfoBean, Integer> assignmentInfoDao = DatabaseHelper.getInstance().getDao(AssignmentInfoBean.class);
        // Runs on the same connection source as the assignment Dao, so all three saves commit
        // together or are rolled back together when one throws.
        TransactionManager.callInTransaction(assignmentInfoDao.getConnectionSource(), new Callable<Void>() {
            public Void call() throws SQLException {
                saveAssignmentInfos(assignments);
                saveQuestionRelations(questionRelations);
                saveChapterRelations(chapterRelations);
                return null;
            }
        });
    }

    /**
     * Runs one query per UUID and keeps the input order; a UUID with no stored row adds null to
     * the list, because queryForFirst returns null when nothing matches.
     */
    public List<AssignmentInfoBean> findAssignments(final List<UUID> uuids) throws SQLException {
        List<AssignmentInfoBean> assignmentInfoBeans = new ArrayList<>();
        for (UUID uu : uuids) {
            assignmentInfoBeans.add(findAssignment(uu));
        }
        return assignmentInfoBeans;
    }

    private void saveAssignmentInfos(List<AssignmentInfoBean> assignments) throws SQLException {
        Dao<AssignmentInfoBean, Integer> assignmentInfoDao = DatabaseHelper.getInstance().getDao(AssignmentInfoBean.class);
        for (AssignmentInfoBean bean : assignments) {
            assignmentInfoDao.createOrUpdate(bean);
        }
    }

    /**
     * If several rows share the GUID, only the first one returned by the database is used.
     */
    private AssignmentInfoBean findAssignment(UUID uuid) throws SQLException {
        Dao<AssignmentInfoBean, Integer> assignmentInfoDao = DatabaseHelper.getInstance().getDao(AssignmentInfoBean.class);
        return assignmentInfoDao.queryBuilder()
                .where().eq("assignmentGuid", uuid)
                .queryForFirst();
    }

    private void saveQuestionRelations(List<AssignmentQuestionRelationBean> assignments) throws SQLException {
        Dao<AssignmentQuestionRelationBean, Integer> questionRelationDao = DatabaseHelper.getInstance().getDao(AssignmentQuestionRelationBean.class);
        for (AssignmentQuestionRelationBean bean : assignments) {
            questionRelationDao.createOrUpdate(bean);
        }
    }

    private void saveChapterRelations(List<AssignmentChapterRelationBean> assignments) throws SQLException {
        Dao<AssignmentChapterRelationBean, Integer> chapterRelationDao = DatabaseHelper.getInstance().getDao(AssignmentChapterRelationBean.class);
        for (AssignmentChapterRelationBean bean : assignments) {
            chapterRelationDao.createOrUpdate(bean);
        }
    }

    /**
     * Rows come back sorted by the "index" column in ascending order, so callers get the questions
     * in stored sequence.
     */
    public List<AssignmentQuestionRelationBean> findQuestionRelations(UUID assignmentUUID) throws SQLException {
        Dao<AssignmentQuestionRelationBean, Integer> questionRelationDao = DatabaseHelper.getInstance().getDao(AssignmentQuestionRelationBean.class);
        return questionRelationDao.queryBuilder()
                .orderBy("index", true)
                .where().eq("assignmentGuid", assignmentUUID)
                .query();
    }

    /**
     * No ordering is applied, so rows come back in whatever order the database returns them.
     */
    public List<AssignmentChapterRelationBean> findChapterRelations(UUID assignmentUUID) throws SQLException {
        Dao<AssignmentChapterRelationBean, Integer> chapterRelationDao = DatabaseHelper.getInstance().getDao(AssignmentChapterRelationBean.class);
        return chapterRelationDao.queryBuilder()
                .where().eq("assignmentGuid", assignmentUUID)
                .query();
    }
}
