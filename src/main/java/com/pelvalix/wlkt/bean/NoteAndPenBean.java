/*
 * Groups a list of NoteDetailBean and a list of PenOneStrokeBean in one object. The fields are
 * package-private, so classes in this package can read or replace them without going through the
 * setters.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;

import java.util.List;

/**
 * 彩笔批注
 */
public class NoteAndPenBean {
    List<NoteDetailBean> noteDetailBeens;
    List<PenOneStrokeBean> penOneStrokeBeanList;

    public List<NoteDetailBean> getNoteDetailBeens() {
        return noteDetailBeens;
    }

    public void setNoteDetailBeens(List<NoteDetailBean> noteDetailBeens) {
        this.noteDetailBeens = noteDetailBeens;
    }

    public List<PenOneStrokeBean> getPenOneStrokeBeanList() {
        return penOneStrokeBeanList;
    }

    public void setPenOneStrokeBeanList(List<PenOneStrokeBean> penOneStrokeBeanList) {
        this.penOneStrokeBeanList = penOneStrokeBeanList;
    }

}
