/*
 * Callbacks to show, open or remove notes, to show one page of notes along with the total page
 * count, and to refresh.
 */
package com.pelvalix.wlkt.ui.account;

import com.pelvalix.wlkt.database.bean.NoteBean;

import java.util.List;

/**
 * 笔记视图接口定义
 */
public interface NoteView2 {

    void showNotes(List<NoteBean> noteBeans);

    void removeNote(NoteBean noteBean);

    void showNote(NoteBean noteBean);

    void showNotesPage(List<NoteBean> notes, int pageCount);

    void refreshList();
}
