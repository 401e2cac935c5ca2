/*
 * Mediates between a Context that must also be a NoteView2, a NoteModel for local and server
 * notebook operations, and a NoteDetailDao for note details. Server calls go out with small
 * handler objects (UpdateNoteHandler, DeleteNoteBookHandler, NoteExistsHandler) that call back
 * into the package-private result methods here. A successful server edit or delete is then
 * repeated locally. Saving the server list runs through ThreadManager and reaches the view only
 * via messageHandler. The current page and current note id are stored through SpUtils in the
 * "file" store, under keys built from the user id.
 */
package com.pelvalix.wlkt.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.answersync.NoteModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.NoteDetailDao;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.presenter.callback.NoteManager;
import com.pelvalix.wlkt.ui.account.NoteView2;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfInt32;
import fcr.NoteBook;
import fcr.NoteBookItem;
import fcr.SyncPagedListOfNoteBookInfo;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

public class NoteBookPresenter implements NoteManager {
    private NoteView2 noteView;
    /**
     * Read once in the constructor. It prefixes the SpUtils keys and is the owner passed to
     * loadNoteBooks and saveNoteBooksToDb.
     */
    private int userId;
    private Context context;
    private NoteModel noteModel;
    private NoteDetailDao noteDetailDao;

    public NoteBookPresenter(Context context) {
        // The cast requires the Context to implement NoteView2; otherwise construction throws
        // ClassCastException.
        this.noteView = (NoteView2) context;
        this.context = context;
        userId = UserInfo.getUserId(context);
        noteModel = new NoteModel(context);
        noteDetailDao = new NoteDetailDao();
    }


    /**
     * 保存笔记本信息到服务器
     *
     * @param subjectCode  科目id
     * @param notesname    笔记本名称
     * @param bookCover    封面下标
     * @param userId       用户id
     * @param localidentid 笔记本guid，为空时随机生成
     */
    @Override
    public void addNote(String subjectCode, final String notesname, String bookCover, int userId, final UUID localidentid, final NoteBook.AddHandler handler) {
        WlktLogger.logNotebook("NoteBookPresenter addNoteToServer: "
                + subjectCode
                + " name: " + notesname
                + " userId:" + userId);
        // When noteModel is null nothing is sent and the handler is never invoked.
        if (noteModel != null) {
            NoteBookItem bookItem = new NoteBookItem();
            bookItem.setGradeCode(UserInfo.getClassIds(context));
            // A null localidentid gets a random UUID, so each such call creates a distinct guid.
            // The userId parameter, not the field, becomes the creator.
            if (localidentid == null) {
                bookItem.setGuid(UUID.randomUUID());
            } else {
                bookItem.setGuid(localidentid);
            }
            bookItem.setName(notesname);
            bookItem.setSubjectCode(subjectCode);
            bookItem.setCreateUserId(userId);
            bookItem.setBookCover(bookCover);
            noteModel.addNoteToServer(bookItem, handler);
        }
    }

    /**
     * 获取服务器笔记本
     *
     * @param subjectCode 科目id
     * @param compile     主编user_code
     * @param handler     回调接口
     */
    @Override
    public void loadListByUser(String subjectCode, String compile, NoteBook.LoadListByUserHandler handler) {
        WlktLogger.logNotebook("NoteBookPresenter getNoteBooksFromServer: " + subjectCode + ": " + compile);
        if (noteModel != null) {
            noteModel.loadNoteBooks(userId, subjectCode, compile, handler);
        } else {
            WlktLogger.logNotebook("NoteBookPresenter getNoteBooksFromServer: mNoteModel is null");
        }
    }

    /**
     * 获取没有上传的笔记的详情
     */
    @Override
    public void loadDetails(UUID id, Callback<List<NoteDetailBean>> callback) {
        WlktLogger.logNotebook("NoteBookPresenter getNotUpLoadNotes: " + id);
        try {
            // onSuccess receives whatever the DAO returns. Any exception goes to onFailure with
            // the fixed message and the exception.
            List<NoteDetailBean> notesDetail = this.noteDetailDao.getUpdatedDetails(id);
            callback.onSuccess(notesDetail);
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteBookPresenter getNotUpLoadNotes Exception: " + Log.getStackTraceString(e));
            callback.onFailure("获取失败", e);
        }

    }


    /**
     * 设置笔记修改状态
     *
     * @param notesDetail 笔记详情
     */
    @Override
    public void onNoteDetail(NoteDetailBean notesDetail) {
        // Exceptions are logged and swallowed, so callers get no signal that the update failed.
        try {
            if (this.noteDetailDao != null) {
                this.noteDetailDao.updateDetail(notesDetail);
            } else {
                WlktLogger.logNotebook("NoteBookPresenter setNoteIsUpLoad mNoteDetailDao is null");
            }
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteBookPresenter setNoteIsUpLoad Exception: " + Log.getStackTraceString(e));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.dismissLoading();
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 1) {
                    List<NoteBean> noteBooks = (List<NoteBean>) msg.obj;
                    noteView.showNotes(noteBooks);
                    int position = getNotePosition();
                    // A stored page of -1 means none is saved and selects the last notebook: with
                    // 5 notebooks that is index 4, and an empty list gives -1.
                    int notePosition = position == -1 ? noteBooks.size() - 1 : position;
                    noteView.showNotesPage(noteBooks, notePosition);
                } else if (msg.what == -1) {
                    noteView.refreshList();
                }
            }
        }
    };

    /**
     * 获取服务器笔记本并存到数据库
     *
     * @param pagedList 服务器(笔记本, 笔记)对应的集合
     */
    @Override
    public void onNoteList(SyncPagedListOfNoteBookInfo pagedList) {
        WlktLogger.logNotebook("NoteBookPresenter getNoteBookFromDB: ");
        WlktLogger.logDebug("NoteBookPresenter getNoteBookFromDB: ");
        // Message.obtain takes a Message from the global pool. Whichever save callback runs sets
        // its what and obj and sends it.
        ThreadManager.execute(NoteBookLoadTask.create(this, pagedList, Message.obtain()));
    }

    /**
     * Results reach the view only through messageHandler; nothing here touches noteView directly.
     */
    void loadNoteBookFromDB(SyncPagedListOfNoteBookInfo pagedList, Message message) {
        noteModel.saveNoteBooksToDb(pagedList, userId, new Callback() {
            @Override
            public void onSuccess(Object bean) {
                WlktLogger.logNotebook("NoteBookPresenter getNoteBookFromDB onSuccess");
                WlktLogger.logDebug("NoteBookPresenter getNoteBookFromDB onSuccess");
                // handleMessage casts this bean to List<NoteBean>, so any other type would throw
                // there.
                message.what = 1;
                message.obj = bean;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFailure(String type, Exception e) {
                WlktLogger.logNotebook("NoteBookPresenter getNoteBookFromDB onFailure: " + type + Log.getStackTraceString(e));
                message.what = -1;
                message.obj = "获取笔记本失败: " + e;
                messageHandler.sendMessage(message);
                WlktLogger.logDebug("NoteBookPresenter getNoteAll error: " + e);
            }
        });
    }

    /**
     * 添加笔记到数据库
     *
     * @param notesId   笔记本分类
     * @param notesname 笔记本名称
     * @param imageBg   封面下标
     * @param userId    用户id
     * @param uuid      笔记本id
     */
    @Override
    public void loadNotes(String notesId, String notesname, int imageBg, int userId, UUID uuid) {
        WlktLogger.logNotebook("NoteBookPresenter addNote: " + notesId + ": " + notesname + ": " + userId);
        // Builds a local notebook with a note count of 0 and the current time as its creation
        // string. Timestamp.toString gives the JDBC escape format with fractional seconds.
        NoteBean noteBook = new NoteBean();
        noteBook.setName(notesname);
        noteBook.setUserId(userId);
        noteBook.setUuid(uuid);
        noteBook.setNumber(0L);
        noteBook.setKind(notesId);
        noteBook.setCreatTime(new Timestamp(System.currentTimeMillis()).toString());
        noteBook.setImageBg(imageBg);
        //保存笔记本到本地
        if (saveNoteBookLocal(noteBook)) {
            WlktLogger.logNotebook("NoteBookPresenter addNote 保存笔记本到本地成功");
            noteView.showNote(noteBook);
        } else {
            WlktLogger.logNotebook("NoteBookPresenter addNote 保存笔记本到本地失败");
            ToastUtil.showToast(context, "新建笔记本失败");
        }
    }

    /**
     * 修改笔记信息到数据库
     *
     * @param notesId   笔记本分类
     * @param notesname 笔记本名称
     * @param uuid      笔记本id
     */
    public void editorNote(String notesId, String notesname, UUID uuid) {
        WlktLogger.logNotebook("NoteBookPresenter editorNote");
        try {
            // Only name, kind and uuid are set; the other NoteBean fields stay at their defaults
            // when passed to saveNote.
            NoteBean notes = new NoteBean();
            notes.setName(notesname);
            notes.setKind(notesId);
            notes.setUuid(uuid);
            if (noteModel.saveNote(notes)) {
                WlktLogger.logNotebook("NoteBookPresenter editorNote 成功: ");
                noteView.removeNote(notes);
            } else {
                WlktLogger.logNotebook("NoteBookPresenter editorNote 失敗: ");
                ToastUtil.showToast(context, "编辑笔记本失败");
            }
        } catch (Exception e) {
            WlktLogger.logNotebook("NoteBookPresenter editorNote Exception: " + Log.getStackTraceString(e));
            ToastUtil.showToast(context, "编辑笔记本失败");
        }
    }

    /**
     * 上传修改笔记信息到服务器
     *
     * @param notesId   笔记本分类
     * @param notesname 笔记本名称
     * @param uuid      笔记本id
     */
    @Override
    public void updateNote(String notesId, final String notesname, final UUID uuid) {
        WlktLogger.logNotebook("NoteBookPresenter editorNoteToServer: " + notesId + ": " + notesname + ": " + uuid);
        NoteBean note = new NoteBean();
        note.setUuid(uuid);
        note.setKind(notesId);
        note.setName(notesname);
        note.setUserId(userId);
        // The handler keeps kind, name and uuid, so onEditorNoteToServerResult can apply the same
        // edit locally once the server accepts it.
        noteModel.updateNoteFromServer(note, UpdateNoteHandler.create(this, notesId, notesname, uuid));
    }

    /**
     * The local edit runs only for a non-null, successful result. A null result and an
     * unsuccessful one both show the same toast and change nothing locally.
     */
    void onEditorNoteToServerResult(String notesId, String notesname, UUID uuid, InvokeResultOfBoolean data) {
        LoadingDialog.dismissLoading();
        if (data == null) {
            WlktLogger.logNotebook("NoteBookPresenter editorNoteToServer：data is null ");
            ToastUtil.showToast(context, "修改笔记本失败");
        } else {
            if (data.getSuccess()) {
                WlktLogger.logNotebook("NoteBookPresenter editorNoteToServer：修改笔记本上云成功");
                editorNote(notesId, notesname, uuid);
            } else {
                WlktLogger.logNotebook("NoteBookPresenter editorNoteToServer： " + data.getMessage() + ": " + data.getDescription());
                ToastUtil.showToast(context, "修改笔记本失败");
            }
        }
    }


    /**
     * 保存笔记信息到数据库
     *
     * @param notes 笔记信息
     */
    public boolean saveNoteBookLocal(NoteBean notes) {
        // For a non-null bean the result is noteModel.removeNote's return value, and for null it
        // is false. loadNotes treats true as saved.
        if (notes != null) {
            return noteModel.removeNote(notes);
        } else {
            return false;
        }
    }


    /**
     * 保存当前笔记的页数
     *
     * @param position 当前页数
     */
    @Override
    public void onTypeChange(int position) {
        WlktLogger.logNotebook("savePostionsavePostion: " + position);
        // The key is the user id followed by "notePage", so user 42 gives "42notePage".
        // getNotePosition reads the same key with -1 as its default.
        String key = userId + "notePage";
        SpUtils.saveInt(context, "file", key, position);
    }

    /**
     * 设置当前笔记ID
     *
     * @param id 笔记id
     */
    @Override
    public void onDelete(UUID id) {
        WlktLogger.logNotebook("saveNoteId: " + id);
        String key = userId + "noteID";
        // id must be non-null because toString is called on it. getUserId parses this value back.
        SpUtils.saveString(context, "file", key, id.toString());
    }

    /**
     * 获取当前笔记的ID
     */
    @Override
    public UUID getUserId() {
        String key = userId + "noteID";
        String notesId = SpUtils.getString2(context, "file", key, null);
        UUID id = null;
        if (!TextUtils.isEmpty(notesId)) {
            id = UUID.fromString(notesId);
        }
        return id;
    }

    /**
     * 获取当前笔记的页数
     */
    public int getNotePosition() {
        String key = userId + "notePage";
        int position = SpUtils.getInt2(context, "file", key, -1);
        return position;
    }


    /**
     * 根据id删除本地笔记本内容
     *
     * @param uuid 当前笔记id
     */
    @Override
    public void loadBy(UUID uuid, NoteDeleteCallback callback) {
        // Details are deleted from the DAO only after noteModel reports the notebook deleted. The
        // callback gets true or false to match. This is also the last step of a successful server
        // delete.
        WlktLogger.logNotebook("NoteBookPresenter deleteNote :" + uuid);
        if (noteModel.deleteNote(uuid)) {
            noteDetailDao.deleteNoteDetails(uuid);
            callback.onResult(true);
            WlktLogger.logNotebook("NoteBookPresenter deleteNote :刪除本地笔记本成功");
        } else {
            callback.onResult(false);
            WlktLogger.logNotebook("NoteBookPresenter deleteNote :刪除本地笔记本失败");
        }
    }

    /**
     * 根据id删除服务器笔记本
     *
     * @param uuid 当前笔记id
     */
    @Override
    public void loadTo(final UUID uuid, final NoteDeleteCallback callback) {
        WlktLogger.logNotebook("NoteBookPresenter deleteNoteBookForServer ");
        if (noteModel != null) {
            // When noteModel is null the callback is never called.
            noteModel.deleteNoteFromServer(uuid, DeleteNoteBookHandler.create(this, callback, uuid));
        } else {
            WlktLogger.logNotebook("NoteBookPresenter deleteNoteBookForServer mNoteModel is null");
        }
    }

    /**
     * A null or unsuccessful server result reports false without touching local data. Success
     * continues to loadBy, which reports the final outcome.
     */
    void onDeleteNoteBookForServerResult(NoteDeleteCallback callback, UUID uuid, InvokeResultOfInt32 bean) {
        if (bean == null) {
            callback.onResult(false);
        } else {
            if (bean.getSuccess()) {
                WlktLogger.logNotebook("NoteBookPresenter deleteNoteBookForServer :刪除云上笔记本成功");
                loadBy(uuid, callback);
            } else {
                WlktLogger.logNotebook("NoteBookPresenter deleteNoteBookForServer 删除笔记本失败" + bean.getMessage() + ": " + bean.getDescription());
                callback.onResult(false);
            }
        }
    }


    /**
     * 检查服务器笔记本是否存在
     *
     * @param context  上下文
     * @param uuid     笔记本id
     * @param callback 回调接口
     */
    @Override
    public void loadCount(Context context, UUID uuid, Callback<Integer> callback) {
        WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit");
        // The context parameter, not the field, is passed on. NoteExistsHandler maps the answer to
        // 1, -1 or 0.
        NoteBook.IsNoteBook(context, uuid, NoteExistsHandler.create(callback));
    }

    /**
     * Result callback shared by the local and the server delete paths.
     */
    public interface NoteDeleteCallback {
        void onResult(boolean success);
    }

}
