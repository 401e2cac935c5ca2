/*
 * Declares note operations tied to the user that getUserId returns: counting, listing, paging,
 * adding, updating, deleting and loading note details. Results come back in three ways: the app's
 * Callback type, NoteBook handler and NoteBookPresenter.NoteDeleteCallback objects, or calls to
 * onNoteList and onNoteDetail with a paged list or a single NoteDetailBean. A caller therefore has
 * to supply the matching receiver for each method it uses.
 */
package com.pelvalix.wlkt.presenter.callback;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.presenter.NoteBookPresenter;

import fcr.NoteBook;
import fcr.SyncPagedListOfNoteBookInfo;

import java.util.List;
import java.util.UUID;

public interface NoteManager {
    UUID getUserId();

    void onTypeChange(int i);

    void loadCount(Context context, UUID uuid, Callback<Integer> callback);

    void onNoteDetail(NoteDetailBean noteDetailBean);

    void onNoteList(SyncPagedListOfNoteBookInfo syncPagedListOfNoteBookInfo);

    void loadNotes(String str, String str2, int i, int i2, UUID uuid);

    /**
     * Unlike loadCount and loadDetails, which report through Callback, these two take handler
     * types nested in the fcr NoteBook class.
     */
    void loadListByUser(String str, String str2, NoteBook.LoadListByUserHandler loadListByUserHandler);

    void addNote(String str, String str2, String str3, int i, UUID uuid, NoteBook.AddHandler addHandler);

    void onDelete(UUID uuid);

    void loadDetails(UUID uuid, Callback<List<NoteDetailBean>> callback);

    void loadBy(UUID uuid, NoteBookPresenter.NoteDeleteCallback noteDeleteCallback);

    void updateNote(String str, String str2, UUID uuid);

    void loadTo(UUID uuid, NoteBookPresenter.NoteDeleteCallback noteDeleteCallback);
}
