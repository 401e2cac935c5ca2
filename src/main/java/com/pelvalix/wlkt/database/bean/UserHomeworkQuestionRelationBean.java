/*
 * Ties a user to a question GUID within a send GUID, in the UserHomeworkQuestionRelation table.
 * Each row is keyed by a string joined from those three values.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

//同步
@DatabaseTable(tableName = "UserHomeworkQuestionRelation")
public class UserHomeworkQuestionRelationBean implements Serializable {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_SEND_GUID = "sendGuid";
    public static final String COLUMN_QUESTION_GUID = "questionGuid";

    /**
     * Whenever userId, sendGuid or questionGuid is set, setId rebuilds this key as
     * sendGuid_userId_questionGuid. For example, userId 3 with both UUIDs unset gives
     * "null_3_null".
     */
    @DatabaseField(id = true, columnName = COLUMN_ID)
    private String id;

    @DatabaseField(columnName = COLUMN_USER_ID, uniqueCombo = true)
    private int userId;

    @DatabaseField(columnName = COLUMN_SEND_GUID, uniqueCombo = true)
    private UUID sendGuid;

    /**
     * The three columns are also a unique combination, so the same user, send and question cannot
     * appear in two rows even under different ids.
     */
    @DatabaseField(columnName = COLUMN_QUESTION_GUID, uniqueCombo = true)
    private UUID questionGuid;

    public UserHomeworkQuestionRelationBean() {
    }

    /**
     * The body is empty, so calling this changes nothing.
     */
    public void setInfo() {
    }

    /**
     * Returns a freshly joined key from the current fields, not the id field itself.
     */
    public String getId() {
        return sendGuid + "_" + userId + "_" + questionGuid;
    }

    /**
     * Ignores value and recomputes id from the three fields, so any argument, null included, gives
     * the same result.
     */
    public void setId(String value) {
        id = sendGuid + "_" + userId + "_" + questionGuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        setId(null);
    }

    public UUID getSendGuid() {
        return sendGuid;
    }

    public void setSendGuid(UUID sendGuid) {
        this.sendGuid = sendGuid;
        setId(null);
    }

    public UUID getQuestionGuid() {
        return questionGuid;
    }

    public void setQuestionGuid(UUID questionGuid) {
        this.questionGuid = questionGuid;
        setId(null);
    }

    @Override
    public String toString() {
        return "UserHomeworkQuestionRelationBean{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", sendGuid=" + sendGuid +
                ", questionGuid=" + questionGuid +
                '}';
    }
}
