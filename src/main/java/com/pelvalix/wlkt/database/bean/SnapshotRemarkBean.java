/*
 * Maps a row of tb_screen_push_note through ORMLite: one note attached to a pushed item, with its
 * kind held in type and its upload status held in uploaded. The TYPE_ constants are the values
 * stored in the type column, and the string constants give column names for queries. A new bean
 * has type 0, which is TYPE_UNKNOWN, and uploaded false.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_screen_push_note")
public class SnapshotRemarkBean {

    /**
     * ID matches the default column name of the id field, which sets no columnName of its own.
     */
    public static final String ID = "id";
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_HANDWRITING = 1;//手写备注
    public static final int TYPE_ANSWER = 2;//作答详情
    public static final int TYPE_COMMENT = 3;//评语
    public static final int TYPE_APPRAISE = 4;//评价
    public static final int TYPE_PERUSAL = 5;//查看
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String GUID = "guid";
    public static final String SEND_GUID = "send_guid";
    public static final String PUSH_GUID = "push_guid";
    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";
    public static final String UPLOADED = "uploaded";

    /**
     * The database assigns this on insert; it stays 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * loginUserId and guid together form the unique combination, so each guid can be stored once
     * per login user, and a duplicate pair makes the insert fail.
     */
    @DatabaseField(columnName = LOGIN_USER_ID, uniqueCombo = true, canBeNull = false)
    private int loginUserId;//学生id，机构服没用

    @DatabaseField(columnName = GUID, uniqueCombo = true, canBeNull = false)
    private String guid;//截屏或手写备注记录在课程中的id

    /**
     * sendGuid and pushGuid are both NOT NULL, so both must be set before the bean is created, or
     * the insert fails.
     */
    @DatabaseField(columnName = SEND_GUID, canBeNull = false)
    private String sendGuid;//现有系统中的sendGuid

    @DatabaseField(columnName = PUSH_GUID, canBeNull = false)
    private String pushGuid;

    /**
     * userId is also NOT NULL, but as an int it is never null in Java; an unset value is written
     * as 0.
     */
    @DatabaseField(columnName = USER_ID, canBeNull = false)
    private int userId; //学生id，机构服没用

    @DatabaseField(columnName = TYPE)
    private int type;//记录类型，0 未知，1 手写 2 作答详情 3 评语 4 评价 5 查看

    /**
     * toString leaves this field out, so logged output does not show upload status.
     */
    @DatabaseField(columnName = UPLOADED)
    private boolean uploaded;

    public SnapshotRemarkBean() {
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getSendGuid() {
        return sendGuid;
    }

    public void setSendGuid(String workGuid) {
        this.sendGuid = workGuid;
    }

    public String getPushGuid() {
        return pushGuid;
    }

    public void setPushGuid(String pushGuid) {
        this.pushGuid = pushGuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SnapshotRemarkBean{" +
                "id=" + id +
                ", loginUserId=" + loginUserId +
                ", guid='" + guid + '\'' +
                ", sendGuid='" + sendGuid + '\'' +
                ", pushGuid='" + pushGuid + '\'' +
                ", userId=" + userId +
                ", type=" + type +
                '}';
    }
}
