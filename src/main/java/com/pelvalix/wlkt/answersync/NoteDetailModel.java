/*
 * Handles the stored pages of one notebook for the note detail screen. Server loads go through
 * NoteBook.LoadDataList, local loads and saves through NoteDetailDao, and pen strokes through
 * PenOneStrokeDao. saveNote stores a page's content, drops that page's pen strokes and then asks
 * the activity to show the page. getNoteAndPen reads both tables for one notebook.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.pelvalix.wlkt.bean.NoteAndPenBean;
import com.pelvalix.wlkt.database.NoteDetailDao;
import com.pelvalix.wlkt.database.PenOneStrokeDao;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;
import com.pelvalix.wlkt.ui.activity.NoteDetailActivity;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.NoteBook;
import fcr.NoteBookPageInfo;
import fcr.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class NoteDetailModel {
    private NoteDetailActivity activity;
    private Context context;
    private NoteDetailDao noteDao;
    private PenOneStrokeDao penDao;

    public NoteDetailModel(Context context) {
        this.context = context;
        this.noteDao = new NoteDetailDao();
        this.penDao = new PenOneStrokeDao();
        // The context must be a NoteDetailActivity; any other Context throws ClassCastException
        // here, so the model cannot be built for another screen.
        this.activity = (NoteDetailActivity) context;
    }

    /**
     * Strokes are looked up by page id only. The lookup sits outside the try, so its exceptions
     * reach the caller, and only failures of the delete itself are logged and swallowed.
     */
    private void deletePenStrokes(int i) {
        List<PenOneStrokeBean> penOneStrokesByPage = this.penDao.getPenOneStrokesByPage(i);
        try {
            this.penDao.deletePenStrokes(penOneStrokesByPage);
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteDetailModel deletePenOneStroke error: " + Log.getStackTraceString(e));
        }
    }

    public void loadNoteDataFromServer(UUID uuid, String str, String str2, NoteBook.LoadDataListHandler loadDataListHandler) {
        WlktLogger.logNotebook("NoteDetailModel getNoteDataFromServer 开始");
        NoteBook.LoadDataList(this.context, uuid, str, str2, 1, Integer.MAX_VALUE, loadDataListHandler);
    }

    public void loadNoteDataFromDb(UUID uuid, List<NoteBookPageInfo> list) throws SQLException {
        WlktLogger.logNotebook("NoteDetailModel getNoteDataFromDB 开始");
        NoteDetailDao noteDetailDao = this.noteDao;
        noteDetailDao.updateNoteDataFromDb(uuid, list);
    }

    public void saveNote(String str, int i, UUID uuid) {
        WlktLogger.logNotebook("NoteDetailModel saveNote 保存笔记: 笔记本id pageId: " + i + " noteParentId:" + uuid + ": 数据" + str);
        try {
            NoteDetailBean noteDetailBean = new NoteDetailBean();
            // Content is compressed with Utils.StringToZip and then Base64-encoded with flag 0,
            // Android's DEFAULT mode, before it is stored.
            noteDetailBean.setContent(Base64.encodeToString(Utils.StringToZip(str), 0));
            noteDetailBean.setNoteParentId(uuid);
            noteDetailBean.setPageId(i);
            this.noteDao.addNoteDetail(noteDetailBean);
            // Runs only after addNoteDetail succeeds, so if the insert throws, the page's strokes
            // are kept and the activity is not told.
            deletePenStrokes(i);
            if (this.activity != null) {
                this.activity.selectPage(i, str);
            }
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteDetailModel saveNote 保存笔记失败: " + Log.getStackTraceString(e));
        }
    }

    public NoteAndPenBean getNoteAndPen(UUID uuid) throws SQLException {
        List<NoteDetailBean> noteDetails = this.noteDao.getNoteDetails(uuid);
        List<PenOneStrokeBean> penOneStrokes = this.penDao.getPenOneStrokes(uuid);
        NoteAndPenBean noteAndPenBean = new NoteAndPenBean();
        noteAndPenBean.setNoteDetailBeens(noteDetails);
        noteAndPenBean.setPenOneStrokeBeanList(penOneStrokes);
        return noteAndPenBean;
    }
}
