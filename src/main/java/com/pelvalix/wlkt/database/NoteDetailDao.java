/*
 * Stores the pages of each note as one row per parent note id and page id, and merges page data
 * coming from elsewhere with local edits. addNoteDetail stores the caller's content and flags the
 * page as changed locally. updateNoteDataFromDb writes incoming pages Base64-encoded unless the
 * local page is flagged. getNoteDetails turns stored content back into readable text. The count
 * helpers feed NoteDao's per-note totals.
 */
package com.pelvalix.wlkt.database;

import android.util.Base64;
import android.util.Log;

import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.dao.Dao;

import fcr.NoteBookPageInfo;
import fcr.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class NoteDetailDao {
    private Dao<NoteDetailBean, UUID> dao;
    public NoteDetailDao() {
        try {
            this.dao = DatabaseHelper.getInstance().getDao(NoteDetailBean.class);
        } catch (SQLException e) {
            WlktLogger.logNotebook(" NoteDetailDao SQLException " + Log.getStackTraceString(e));
        }
    }


    public List<NoteDetailBean> getNoteDetails(UUID noteParentId) throws SQLException {
        List<NoteDetailBean> list = dao.queryBuilder().where().eq("pen_parent_note_id", noteParentId).query();
        if (list != null && !list.isEmpty()) {
            for (NoteDetailBean bean : list) {
                String content = bean.getContent();
                // Content holding a '{' is taken as already readable and left as is. Anything else
                // is treated as Base64, decoded and passed through Utils.ZipToString, which is the
                // form updateNoteDataFromDb writes. The beans change only in memory; nothing is
                // written back.
                if (content != null && content.contains("{")) {
                    bean.setContent(content);
                } else {
                    content = Utils.ZipToString(Base64.decode(content, Base64.DEFAULT));
                    bean.setContent(content);
                }
            }
        }
        return list;
    }

    public void updateNoteDataFromDb(UUID note_id, List<NoteBookPageInfo> noteBookPageInfoList) throws SQLException {
        NoteDetailBean bean;
        WlktLogger.logNotebook("NoteDetailDao updateNoteDataFromDB: " + note_id);
        if (noteBookPageInfoList != null) {
            for (NoteBookPageInfo pageInfo : noteBookPageInfoList) {
                // Flag 0 is Base64.DEFAULT, the same form getNoteDetails decodes.
                String json = Base64.encodeToString(pageInfo.getNoteData(), 0);
                bean = findPage(note_id, pageInfo.getIndex().intValue());
                if (bean != null) {
                    WlktLogger.logNotebook("NoteDetailDao updateNoteDataFromDB: (bean != null");
                    // A needUpdate of 0 means no local change is pending, so the incoming data
                    // replaces the content. Otherwise the local content is kept, and the
                    // createOrUpdate below writes the bean back unchanged.
                    if (bean.getNeedUpdate() == 0) {
                        bean.setContent(json);
                        WlktLogger.logNotebook("NoteDetailDao 本地没有变，云端变了，保存云端数据");
                    } else {
                        WlktLogger.logNotebook("NoteDetailDao updateNoteDataFromDB: 本地笔记变了，云端也变了，不保存云端笔记，");
                    }
                } else {
                    WlktLogger.logNotebook("NoteDetailDao updateNoteDataFromDB: 本地没有这个笔记 bean == null");
                    // A page missing locally is created with needUpdate 0, the in-sync state
                    // checked above, and takes the incoming update time and index.
                    bean = new NoteDetailBean();
                    bean.setContent(json);
                    bean.setNeedUpdate(0);
                    bean.setNoteParentId(note_id);
                    bean.setUpdateTime(pageInfo.getUpdateTime());
                    bean.setPageId(pageInfo.getIndex());
                }
                dao.createOrUpdate(bean);
            }
        }
    }

    /**
     * A page is identified by parent note id plus page id. queryForFirst returns null when no row
     * matches.
     */
    private NoteDetailBean findPage(UUID note_id, int pageId) throws SQLException {
        NoteDetailBean noteDetailBean = dao.queryBuilder().where().eq("pen_parent_note_id", note_id).and().
                eq("note_page_id", pageId).queryForFirst();
        return noteDetailBean;
    }


    public boolean addNoteDetail(NoteDetailBean noteBean) {
        WlktLogger.logNotebook("NoteDetailDaoaddNoteDetail");
        try {
            // When a row for the same note and page already exists with different content, its id
            // is copied onto the new bean. createOrUpdate then overwrites that row instead of
            // adding a second row for the page.
            NoteDetailBean preBean = findPage(noteBean.getNoteParentId(), noteBean.getPageId());
            if (preBean != null) {
                WlktLogger.logNotebook("NoteDetailDaoaddNoteDetail noteDetailBean != null");
                // Only identical content counts as unchanged. Null new content throws, which the
                // catch turns into false.
                if (noteBean.getContent().equals(preBean.getContent())) {
                    WlktLogger.logNotebook("NoteDetailDao 笔记没有变化不保存");
                    return false;
                } else {
                    WlktLogger.logNotebook("NoteDetailDao 笔记数据变了，设置id 进行保存: " + preBean.getId());
                    noteBean.setId(preBean.getId());
                }
            }
            // Every saved page is marked needUpdate 1, so a later updateNoteDataFromDb keeps this
            // local copy instead of overwriting it.
            noteBean.setNeedUpdate(1);
            dao.createOrUpdate(noteBean);
            WlktLogger.logNotebook("NoteDetailDao addNoteDetail 保存笔记本数据到本地成功");
            return true;
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteDetailDao addNoteDetail 保存笔记本数据到本地失败: " + Log.getStackTraceString(e));
            return false;
        }
    }

    public boolean deleteNoteDetails(UUID note_id) {
        try {
            // Rows are loaded through getNoteDetails, so its content decoding runs first. Any
            // exception returns false, and rows already deleted by then stay deleted.
            List<NoteDetailBean> noteDetailBeanList = getNoteDetails(note_id);
            for (NoteDetailBean noteDetailBean: noteDetailBeanList) {
                deleteDetail(noteDetailBean);
            }
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    private void deleteDetail(NoteDetailBean noteDetailBean) throws SQLException {
        dao.delete(noteDetailBean);
    }

    /**
     * Counts only this note's rows with is_update = 1, while countPages below counts all of them.
     */
    public long countUpdatedPages(UUID noteParentId) throws SQLException {

        long count = dao.queryBuilder().where().eq("pen_parent_note_id", noteParentId).and().
                eq("is_update", 1).countOf();
        return count;
    }

    public List<NoteDetailBean> getUpdatedDetails(UUID note_id) throws SQLException {
        return dao.queryBuilder().where().eq("pen_parent_note_id", note_id).and().
                eq("is_update", 1).query();
    }

    public void updateDetail(NoteDetailBean detailBean) throws SQLException {
        dao.update(detailBean);
    }

    public long countPages(UUID noteParentId) throws SQLException {

        long count = dao.queryBuilder().where().eq("pen_parent_note_id", noteParentId).
                countOf();
        return count;
    }
}
