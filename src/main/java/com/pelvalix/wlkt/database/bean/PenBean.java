package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "tb_note_pen")
public class PenBean {


    /**
     * The annotation refers to PEN_PARENT_NOTE_ID, declared at the bottom, which is legal because
     * it is a compile-time constant. This UUID column shares its name with NoteDetailBean's parent
     * column.
     */
    @DatabaseField(columnName = PEN_PARENT_NOTE_ID)
    private UUID parentNoteId;

    /**
     * The database assigns this key on insert, so each point gets its own row even when every
     * other value repeats.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public static final String PEN_P = "pen_p";
    /**
     * A double, 0.0 on a new point until setP is called.
     */
    @DatabaseField(columnName = PEN_P)
    private double p;

    public static final String PEN_SECTION_ID = "pen_section_id";
    @DatabaseField(columnName = PEN_SECTION_ID)
    private int SectionId;

    public static final String PEN_OWNER_ID = "pen_owner_id";
    @DatabaseField(columnName = PEN_OWNER_ID)
    private int OwnerId;
    //笔记id
    public static final String PEN_NOTE_ID = "pen_note_id";
    /**
     * The int NoteId is a separate column from the UUID parentNoteId, and nothing in this class
     * keeps the two consistent.
     */
    @DatabaseField(columnName = PEN_NOTE_ID)
    private int NoteId;
    //页码ID
    public static final String PEN_PAGE_ID = "pen_page_id";
    @DatabaseField(columnName = PEN_PAGE_ID)
    private int PageId;
    //x坐标
    public static final String PEN_X = "pen_x";
    @DatabaseField(columnName = PEN_X)
    private double x;
    //y坐标
    public static final String PEN_Y = "pen_y";
    @DatabaseField(columnName = PEN_Y)
    private double y;
    //时间戳
    public static final String PEN_TIME = "pen_time";
    /**
     * A long value, 0 until set. The class fixes no time unit or epoch.
     */
    @DatabaseField(columnName = PEN_TIME)
    private long noteTime;
    //颜色
    public static final String PEN_COLOR = "pen_color";
    @DatabaseField(columnName = PEN_COLOR)
    private long noteColor;
    //类型
    public static final String PEN_TYPE = "pen_type";
    /**
     * Free text, null on a new point. The class defines no allowed values.
     */
    @DatabaseField(columnName = PEN_TYPE)
    private String noteType;
    //所属笔记id
    public static final String PEN_PARENT_NOTE_ID = "pen_parent_note_id";

    public UUID getParentNoteId() {
        return parentNoteId;
    }

    public void setParentNoteId(UUID parentNoteId) {
        this.parentNoteId = parentNoteId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public int getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(int ownerId) {
        OwnerId = ownerId;
    }

    public int getNoteId() {
        return NoteId;
    }

    public void setNoteId(int noteId) {
        NoteId = noteId;
    }

    public int getPageId() {
        return PageId;
    }

    public void setPageId(int pageId) {
        PageId = pageId;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }

    public long getNoteTime() {
        return noteTime;
    }

    public void setNoteTime(long noteTime) {
        this.noteTime = noteTime;
    }

    public long getNoteColor() {
        return noteColor;
    }

    public void setNoteColor(long noteColor) {
        this.noteColor = noteColor;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a null parentNoteId or noteType prints as null. Only noteType is
        // wrapped in quotes.
        return "PenBean{" +
                "parentNoteId=" + parentNoteId +
                ", id=" + id +
                ", SectionId=" + SectionId +
                ", OwnerId=" + OwnerId +
                ", NoteId=" + NoteId +
                ", PageId=" + PageId +
                ", x=" + x +
                ", y=" + y +
                ", p=" + p +
                ", noteTime=" + noteTime +
                ", noteColor=" + noteColor +
                ", noteType='" + noteType + '\'' +
                '}';
    }
}
