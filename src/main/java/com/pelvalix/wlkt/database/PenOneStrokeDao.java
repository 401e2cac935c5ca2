/*
 * Saves, reads and deletes pen stroke rows. Single inserts and batch deletes run inside an ORMLite
 * transaction, through small Callable objects that call back into the package-private
 * insertPenOneStroke and deletePenStrokesSafely. Reads return null instead of throwing when the
 * query fails.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class PenOneStrokeDao {
    private Dao<PenOneStrokeBean, UUID> dao;

    public PenOneStrokeDao() {
        try {
            this.dao = DatabaseHelper.getInstance().getDao(PenOneStrokeBean.class);
        } catch (SQLException e) {
            WlktLogger.logNotebook("PenOneStrokeDao SQLException: " + Log.getStackTraceString(e));
        }
    }


    /**
     * Returns null, not an empty list, when the query fails, so callers have to handle both.
     */
    public List<PenOneStrokeBean> getPenOneStrokes(UUID noteId) {
        List<PenOneStrokeBean> penOneStrokeBeans = null;
        try {
            penOneStrokeBeans = dao.queryBuilder().where().eq("pen_one_stroke_note_id", noteId).query();

        } catch (Exception e) {
            WlktLogger.logNotebook("getPenOneStrokeList Exception: " + Log.getStackTraceString(e));
        }
        return penOneStrokeBeans;
    }


    /**
     * Filters only by page id, so strokes from every note sharing that page id come back. Like the
     * method above, it returns null on failure.
     */
    public List<PenOneStrokeBean> getPenOneStrokesByPage(int pageId) {
        List<PenOneStrokeBean> penOneStrokeBeans = null;
        try {
            penOneStrokeBeans = dao.queryBuilder().where().eq("pen_one_stroke_page_id", pageId).query();
        } catch (Exception e) {
            WlktLogger.logError("PenOneStrokeDao getPenOneStrokeList: " + Log.getStackTraceString(e));
        }
        return penOneStrokeBeans;
    }

    /**
     * callInTransaction commits when the callable returns and rolls back only when it throws.
     * deletePenBeanList catches its own errors and returns false, so after a failed delete the
     * rows removed before the failure are still committed. The Boolean result is unboxed here.
     */
    public boolean deletePenStrokes(List<PenOneStrokeBean> penOneStrokeBeanList) throws SQLException {
        /* TransactionManager 自动在事务完成后提交事务 */
        return (Boolean) TransactionManager.callInTransaction(this.dao.getConnectionSource(),
                PenStrokeDeleteCallable.createDeleteCallable(this, penOneStrokeBeanList));
    }

    Boolean deletePenStrokesSafely(List penOneStrokeBeanList) {
        try {
            return deletePenBeanList(penOneStrokeBeanList);
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("PenDao deletePenData" + Log.getStackTraceString(e));
        }
        return false;
    }

    public boolean deletePenBeanList(List<PenOneStrokeBean> penOneStrokeBeanList) {
        WlktLogger.logNotebook("PenOneStrokeDao deletePenBeanList 删除数码笔数据: ");
        // A null list returns false, and an empty list deletes nothing and returns true.
        if (penOneStrokeBeanList != null) {
            WlktLogger.logNotebook("PenOneStrokeDao deletePenBeanList 删除数码笔数据: " + penOneStrokeBeanList.size());
            try {
                for (PenOneStrokeBean penOneStrokeBean : penOneStrokeBeanList) {
                    dao.delete(penOneStrokeBean);
                }
                WlktLogger.logNotebook("PenOneStrokeDao deletePenBeanList 删除数码笔数据成功: ");
                return true;
            } catch (Exception e) {
                WlktLogger.logNotebook("PenOneStrokeDao deletePenBeanList 删除数码笔数据失败: " + Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * Uses the same pattern as deletePenStrokes. insertPenOneStroke catches failures and returns
     * false, so the transaction commits instead of rolling back and the false reaches the caller.
     */
    public boolean addPenOneStroke(PenOneStrokeBean oneStrokeBean) throws SQLException {
        /* TransactionManager 自动在事务完成后提交事务 */
        return (Boolean) TransactionManager.callInTransaction(this.dao.getConnectionSource(),
                PenStrokeSaveCallable.createSaveCallable(this, oneStrokeBean));
    }

    Boolean insertPenOneStroke(PenOneStrokeBean oneStrokeBean) {
        try {
            dao.create(oneStrokeBean);
            if (oneStrokeBean != null) {
                WlktLogger.logNotebook("PenOneStrokeDao 保存成功 pageId:" + oneStrokeBean.getPageId());
            }
            return true;
        } catch (Exception e) {
            WlktLogger.logNotebook("PenOneStrokeDao addPenOneStroke error" + Log.getStackTraceString(e));
        }
        return false;
    }
}
