/*
 * ORMLite row with a database-generated int key and three data columns: the note UUID, the page
 * number and the stroke text. The public constants give query code the same column names that the
 * annotations use.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * One pen stroke of a note page, stored as text, with its own generated int id.
 */
@DatabaseTable(tableName = "tb_pen_one_stroke")
public class PenOneStrokeBean {

    /**
     * Assigned by the database on insert. It has no getter or setter, so this class never reads or
     * sets it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public static final String PEN_ONE_STROKE_NOTE_ID = "pen_one_stroke_note_id";
    /**
     * Write-only here: there is a setter but no getter.
     */
    @DatabaseField(columnName = PEN_ONE_STROKE_NOTE_ID)
    private UUID noteParentId;

    public static final String PEN_ONE_STROKE_PAGE_ID = "pen_one_stroke_page_id";
    /**
     * A primitive, so it is 0 until setPageId is called.
     */
    @DatabaseField(columnName = PEN_ONE_STROKE_PAGE_ID)
    private int pageId;

    public static final String PEN_ONE_STROKE_CONTENT = "pen_one_stroke_content";
    @DatabaseField(columnName = PEN_ONE_STROKE_CONTENT)
    private String content;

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
}
