/*
 * Records that a user is linked to a comment GUID within a send GUID, in the
 * UserHomeworkCommentRelationBean table. The primary key is a string derived from those three
 * values.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

//同步
@DatabaseTable(tableName = "UserHomeworkCommentRelationBean")
public class UserHomeworkCommentRelationBean implements Serializable {

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_SEND_GUID = "sendGuid";
    public static final String COLUMN_COMMENT_GUID = "commentGuid";

    /**
     * The key is never taken from outside the bean: every field setter calls setId, which rebuilds
     * it as sendGuid_userId_commentGuid. For example, userId 12 with neither UUID set gives
     * "null_12_null".
     */
    @DatabaseField(id = true, columnName = COLUMN_ID)
    private String id;

    /**
     * userId, sendGuid and commentGuid also form a unique combination, which duplicates the
     * uniqueness that the derived key already gives.
     */
    @DatabaseField(columnName = COLUMN_USER_ID, uniqueCombo = true)
    private int userId;

    @DatabaseField(columnName = COLUMN_SEND_GUID, uniqueCombo = true)
    private UUID sendGuid;

    @DatabaseField(columnName = COLUMN_COMMENT_GUID, uniqueCombo = true)
    private UUID commentGuid;

    public UserHomeworkCommentRelationBean() {
    }

    /**
     * Derives the key on each call from the current fields rather than reading id, so it can
     * differ from the stored id if a field was changed without its setter.
     */
    public String getId() {
        return sendGuid + "_" + userId + "_" + commentGuid;
    }

    /**
     * The value argument plays no part; only the three fields decide the new id.
     */
    public void setId(String value) {
        id = sendGuid + "_" + userId + "_" + commentGuid;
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

    public UUID getCommentGuid() {
        return commentGuid;
    }

    public void setCommentGuid(UUID commentGuid) {
        this.commentGuid = commentGuid;
        setId(null);
    }

    @Override
    public String toString() {
        return "UserHomeworkCommentRelationBean{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", sendGuid=" + sendGuid +
                ", commentGuid=" + commentGuid +
                '}';
    }
}
