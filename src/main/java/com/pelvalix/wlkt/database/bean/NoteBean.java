/*
 * Maps one note to the table tb_note through ORMLite, keyed by a caller-supplied UUID in the
 * column note_id rather than by a generated number. Alongside the note's name, kind, creation-time
 * string, mark, background int, owner user id and long counter, it stores an isUpdate flag and a
 * needUpdateSize count. Every instance field carries @DatabaseField, so the whole object is
 * persisted. The class is also Serializable.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = "tb_note")
public class NoteBean implements Serializable {

    /**
     * The annotation can name a constant declared further down because that constant is a
     * compile-time constant. The column string is note_is_update.
     */
    @DatabaseField(columnName = NOTE_IS_UPDATE)
    private boolean isUpdate;

    /**
     * An int count, 0 on a new note, kept in the column note_need_update_size.
     */
    @DatabaseField(columnName = NOTE_NEED_UPDATE_SIZE)
    private int needUpdateSize;

    public static final String NOTE_USER_ID = "user_id";
    @DatabaseField(columnName = NOTE_USER_ID)
    private int userId;

    public static final String NOTE_IS_UPDATE = "note_is_update";

    public static final String NOTE_NEED_UPDATE_SIZE = "note_need_update_size";

    public static final String NOTE_VERSION_CODE = "note_version_code";

    public static final String NOTE_ID = "note_id";
    /**
     * id = true makes this UUID the primary key without generating it. It must therefore be set
     * before the note is created, and two notes given the same UUID map to the same row.
     */
    @DatabaseField(columnName = NOTE_ID,id = true)
    private UUID uuid;

    public int getNeedUpdateSize() {
        return needUpdateSize;
    }

    public void setNeedUpdateSize(int needUpdateSize) {
        this.needUpdateSize = needUpdateSize;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public static final String NOTE_BG = "note_bg";
    /**
     * The background is stored as an int, 0 until set.
     */
    @DatabaseField(columnName = NOTE_BG)
    private int imageBg;

    public int getImageBg() {
        return imageBg;
    }

    public void setImageBg(int imageBg) {
        this.imageBg = imageBg;
    }


    /**
     * This method is static and returns the column name note_id, not any note's UUID. Use getUuid
     * to get the key itself.
     */
    public static String getNoteId() {
        return NOTE_ID;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public static final String NOTE_MARK = "mark";
    @DatabaseField(columnName = NOTE_MARK)
    private String mark;

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final String NOTE_NAME = "note_name";
    @DatabaseField(columnName = NOTE_NAME)
    private String name;

    public static final String NOTE_KIND = "note_kind";
    @DatabaseField(columnName = NOTE_KIND)
    private String kind;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * The column string is note_creat_time, spelled without an e after creat. The time is stored
     * as text.
     */
    public static final String NOTE_CREATE_TIME = "note_creat_time";
    @DatabaseField(columnName = NOTE_CREATE_TIME)
    private String creatTime;

    public static final String NOTE_CREATE_NUM = "note_num";
    /**
     * A long column named note_num, 0 on a new note.
     */
    @DatabaseField(columnName = NOTE_CREATE_NUM)
    private long number;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
