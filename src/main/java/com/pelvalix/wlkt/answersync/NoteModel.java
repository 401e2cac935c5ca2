/*
 * Keeps the user's notebooks in step between the NoteBook server API and the local NoteDao. Server
 * calls take a library handler and return at once, while the local methods report success as a
 * boolean. saveNoteBooksToDb is the merge step: it applies a server list to the database, deleting
 * unavailable notebooks and adding the rest. It then reads the user's notebooks back and hands
 * them to the callback.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.NoteDao;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.NoteBook;
import fcr.NoteBookInfo;
import fcr.NoteBookItem;
import fcr.SyncPagedListOfNoteBookInfo;

import java.util.List;
import java.util.UUID;

public class NoteModel {
    private Context context;
    private NoteDao noteDao;

    public NoteModel(Context context) {
        this.context = context;
        this.noteDao = new NoteDao();
    }

    /**
     * Returns false instead of throwing when the delete fails, after logging the stack trace.
     */
    public boolean deleteNote(UUID uuid) {
        try {
            this.noteDao.deleteNote(uuid);
            return true;
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteModel deleteOneNote: Exception: " + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Calls noteDao.addNote, not a delete. Any exception is swallowed without logging and reported
     * only as false.
     */
    public boolean removeNote(NoteBean noteBean) {
        try {
            this.noteDao.addNote(noteBean);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Calls noteDao.updateNote and reports failure as false, again without logging the exception.
     */
    public boolean saveNote(NoteBean noteBean) {
        try {
            this.noteDao.updateNote(noteBean);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void updateNoteFromServer(NoteBean noteBean, NoteBook.UpdateByGuidHandler updateByGuidHandler) {
        WlktLogger.logNotebook("NoteModel updateNotefromServer");
        NoteBookItem noteBookItem = new NoteBookItem();
        noteBookItem.setName(noteBean.getName());
        noteBookItem.setCreateUserId(noteBean.getUserId());
        // The grade code comes from the current user's class ids via UserInfo, not from the bean.
        noteBookItem.setGradeCode(UserInfo.getClassIds(this.context));
        noteBookItem.setSubjectCode(noteBean.getKind());
        noteBookItem.setGuid(noteBean.getUuid());
        NoteBook.UpdateByGuid(this.context, noteBean.getUuid(), noteBookItem, updateByGuidHandler);
    }

    public void addNoteToServer(NoteBookItem noteBookItem, NoteBook.AddHandler addHandler) {
        WlktLogger.logNotebook("NoteModel addNoteToServer: " + noteBookItem);
        NoteBook.Add(this.context, noteBookItem, addHandler);
    }

    public void loadNoteBooks(int i, String str, String str2, NoteBook.LoadListByUserHandler loadListByUserHandler) {
        WlktLogger.logNotebook("NoteModel getNoteBooks: " + i + ": " + str + ": " + str2);
        NoteBook.LoadListByUser(this.context, i, str, str2, 1, Integer.MAX_VALUE, loadListByUserHandler);
    }

    /**
     * The database is read and the callback receives the stored notebooks even when the server
     * list is null or empty. A failure partway through leaves earlier items written, skips the
     * rest and calls onFailure instead.
     */
    public void saveNoteBooksToDb(SyncPagedListOfNoteBookInfo syncPagedListOfNoteBookInfo, int i, Callback callback) {
        WlktLogger.logNotebook("NoteModel getNoteBookFromDB");
        try {
            if (syncPagedListOfNoteBookInfo != null) {
                if (syncPagedListOfNoteBookInfo.getItems() != null) {
                    WlktLogger.logNotebook("NoteModel getNoteBookFromDB noteBook!=null");
                    List<NoteBookInfo> items = syncPagedListOfNoteBookInfo.getItems();
                    if (items == null || items.isEmpty()) {
                        WlktLogger.logNotebook("NoteModel getNoteBookFromDB  note isEmpty ");
                    } else {
                        WlktLogger.logNotebook("NoteModel getNoteBookFromDB noteSize: " + items.size());
                        for (NoteBookInfo noteBookInfo : items) {
                            NoteBean noteBean = new NoteBean();
                            // Notebooks the server marks unavailable are removed locally by guid
                            // rather than written.
                            if (!noteBookInfo.getAvailable()) {
                                this.noteDao.deleteNote(noteBookInfo.getGuid());
                                WlktLogger.logNotebook("NoteModel getNoteBookFromDB 刪除笔记本: " + noteBookInfo.getGuid());
                            } else {
                                noteBean.setName(noteBookInfo.getName());
                                noteBean.setUserId(noteBookInfo.getCreateUserId());
                                String createTime = noteBookInfo.getCreateTime();
                                if (createTime != null) {
                                    // Replaces every T with a space, turning an ISO-style
                                    // date-time into space-separated form. replaceAll reads "T" as
                                    // a pattern, which matches only that letter.
                                    createTime = createTime.replaceAll("T", " ");
                                }
                                noteBean.setCreatTime(createTime);
                                noteBean.setKind(noteBookInfo.getSubjectCode());
                                noteBean.setUuid(noteBookInfo.getGuid());
                                // Calling intValue on a null index count throws
                                // NullPointerException, which the outer catch turns into
                                // onFailure.
                                noteBean.setNumber(noteBookInfo.getIndexCount().intValue());
                                String bookCover = noteBookInfo.getBookCover();
                                if (!TextUtils.isEmpty(bookCover)) {
                                    // A cover that is not a decimal integer makes parseInt throw
                                    // NumberFormatException, which also ends the loop through the
                                    // outer catch. An empty or null cover leaves the image unset.
                                    noteBean.setImageBg(Integer.parseInt(bookCover));
                                } else {
                                    WlktLogger.logNotebook("NoteModel noteBookInfo.getBookCover() is null");
                                }
                                if (this.noteDao != null) {
                                    this.noteDao.addNote(noteBean);
                                } else {
                                    WlktLogger.logNotebook("NoteModel getNoteBookFromDB  dao is null");
                                }
                                WlktLogger.logNotebook("NoteModel getNoteBookFromDB  addNote finish");
                            }
                        }
                    }
                }
            }
            // Reads the notebooks stored under i, so the result reflects the merge just done plus
            // any other local rows.
            List<NoteBean> userNotes = this.noteDao.getUserNotes(i);
            if (callback != null) {
                WlktLogger.logNotebook("NoteModelgetNoteBookFromDB onSuccess: ");
                callback.onSuccess(userNotes);
            }
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteModelgetNoteBookFromDB Exception: " + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onFailure("获取笔记本失败", e);
            }
        }
    }

    public void deleteNoteFromServer(UUID uuid, NoteBook.DeleteHandler deleteHandler) {
        NoteBook.Delete(this.context, uuid, deleteHandler);
    }
}
