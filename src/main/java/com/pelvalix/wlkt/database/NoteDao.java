/*
 * Reads and writes one user's notebook rows through ORMLite. Each listed note gets its page totals
 * from the page rows kept by a NoteDetailDao created alongside it. Query failures reach the caller
 * from getUserNotes and deleteNote, while updateNote and addNote report them as false.
 */
package com.pelvalix.wlkt.database;

import android.util.Log;

import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class NoteDao {
    private Dao<NoteBean, UUID> noteDao;
    private NoteDetailDao noteDetailDao;
    public NoteDao() {
        try {
            this.noteDao = DatabaseHelper.getInstance().getDao(NoteBean.class);
            this.noteDetailDao = new NoteDetailDao();
        } catch (SQLException e) {
            WlktLogger.logNotebook("QuestionDao SQLException: " + Log.getStackTraceString(e));
        }
    }


    public List<NoteBean> getUserNotes(int userId) throws SQLException {
        List<NoteBean> list = noteDao.queryBuilder().orderBy("note_creat_time", true).
                where().eq("user_id", userId).query();
        // Notes come back oldest first by creation time, and each runs two count queries. The
        // flagged-page count goes to needUpdateSize and sets the update flag only when above zero.
        // The total page count replaces number only when above zero. Example: 5 pages with 2
        // flagged gives number 5, needUpdateSize 2, update true. A note with no pages keeps its
        // stored number and its flag as loaded.
        for (NoteBean nb : list) {
            long pageNum = noteDetailDao.countUpdatedPages(nb.getUuid());
            WlktLogger.logHtml("NoteDao getUserNotesAll 需要上传的笔记数据:" + nb.getName() + ": " + pageNum);

            long len = noteDetailDao.countPages(nb.getUuid());
            WlktLogger.logHtml("NoteDao getUserNotesAll 笔记页数: " + len);
            if (len > 0) {
                nb.setNumber(len);
            }
            nb.setNeedUpdateSize((int) pageNum);
            if (pageNum > 0) {
                nb.setUpdate(true);
            }
        }
        return list;
    }


    public void deleteNote(UUID note_id) throws SQLException {
        noteDao.deleteById(note_id);
    }


    public boolean updateNote(NoteBean noteBean) {

        boolean flag;
        try {
            noteDao.update(noteBean);
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public boolean addNote(NoteBean noteBean) {
        try {
            // createOrUpdate replaces the stored row when a note with the same id already exists,
            // so adding a note twice does not duplicate it.
            noteDao.createOrUpdate(noteBean);
            return true;
        } catch (Exception e) {
            WlktLogger.logNotebook(" NoteDao addNote Exception: " + Log.getStackTraceString(e));
        }
        return false;
    }


}
