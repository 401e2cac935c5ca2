/*
 * Hands out remark ids, one for each answer id, index and layer name, and reuses a stored one when
 * present.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.RemarkIdBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

public class RemarkIdDao {
    private Dao<RemarkIdBean, Integer> dao;

    public RemarkIdDao() {
        try {
            this.dao = DatabaseHelper.getInstance().getDao(RemarkIdBean.class);
        } catch (SQLException e) {
            WlktLogger.logNormal("RemarkIdDao SQLException: " + Log.getStackTraceString(e));
        }
    }

    private void insertRemarkId(RemarkIdBean remarkIdBean) throws SQLException {
        dao.create(remarkIdBean);
    }

    /**
     * Looks up the row matching all three keys and returns its remark id. Only when none exists
     * does it fall back to createRemarkId.
     */
    public UUID getOrCreateRemarkId(UUID answerId, int index, String layer) throws SQLException {
        QueryBuilder<RemarkIdBean, Integer> queryBuilder = dao.queryBuilder();
        Where<RemarkIdBean, Integer> where = queryBuilder.where();
        where.eq("answer_id", answerId).and().eq("index", index).and().eq("layer_name", layer);
        RemarkIdBean rb =  queryBuilder.queryForFirst();
        if (rb != null) {
            return rb.getRemarkId();
        } else {
            return createRemarkId(answerId, index, layer);
        }
    }

    /**
     * Always inserts a new row with a fresh random UUID and does not look for an existing one.
     * getOrCreateRemarkId calls it only after its lookup finds nothing.
     */
    public UUID createRemarkId(UUID answerId, int index, String layer) throws SQLException {
        UUID remarkId = UUID.randomUUID();
        RemarkIdBean remarkIdBean = new RemarkIdBean();
        remarkIdBean.setLayer(layer);
        remarkIdBean.setAnswerId(answerId);
        remarkIdBean.setRemarkId(remarkId);
        remarkIdBean.setIndex(index);
        insertRemarkId(remarkIdBean);
        return remarkId;
    }
}
