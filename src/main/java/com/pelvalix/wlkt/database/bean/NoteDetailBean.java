package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "tb_note_detail")
public class NoteDetailBean {

    /**
     * The initializer runs on each construction, so a new detail is marked 1 until setNeedUpdate
     * changes it. Its column is is_update, declared further down.
     */
    @DatabaseField(columnName = IS_UPDATE)
    private int needUpdate = 1;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int need) {
        needUpdate = need;
    }

    /**
     * Generated by the database on insert, 0 before that.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The column string starts with pen_ even though it belongs to this table, and queries must
     * use it exactly as written.
     */
    public static final String NOTE_UPDATE_TIME = "pen_update_time";
    @DatabaseField(columnName = NOTE_UPDATE_TIME)
    private String updateTime;

    public static final String IS_UPDATE = "is_update";


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public UUID getNoteParentId() {
        return noteParentId;
    }

    public void setNoteParentId(UUID noteParentId) {
        this.noteParentId = noteParentId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final String PEN_PARENT_NOTE_ID = "pen_parent_note_id";
    /**
     * Uses the same column string as PenBean's parent-note column and holds a UUID, the same type
     * as NoteBean's key. It is null until set.
     */
    @DatabaseField(columnName = PEN_PARENT_NOTE_ID)
    private UUID noteParentId;

    public static final String PEN_CURRENT_ID = "pen_current_id";
    @DatabaseField(columnName = PEN_CURRENT_ID)
    private int currentId;

    public int getCurrentId() {
        return currentId;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public static final String NOTE_PAGE_ID = "note_page_id";
    @DatabaseField(columnName = NOTE_PAGE_ID)
    private int pageId;

    public static final String NOTE_PAGE_CONTENT = "note_page_content";
    /**
     * The page content sits in a single String column, so its size and format are whatever the
     * caller writes.
     */
    @DatabaseField(columnName = NOTE_PAGE_CONTENT)
    private String content;
}
