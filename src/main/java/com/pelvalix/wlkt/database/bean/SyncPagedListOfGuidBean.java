/*
 * Holds one sync window: a start and end time, the answer and comment GUID lists for that window,
 * a UUID, and the user id. Its fields carry ORMLite column annotations, but the class has no
 * @DatabaseTable, so no table name is set here. The constants are the column names, in the same
 * PascalCase as the fields.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public class SyncPagedListOfGuidBean {

    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String ANSWER_GUID_LIST = "AnswerGuidList";
    public static final String COMMENT_GUID_LIST = "CommentGuidList";
    public static final String GUID = "Guid";
    public static final String USER_ID = "UserId";


    /**
     * The database assigns this on insert.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * StartTime and EndTime are strings, so their format is whatever the caller supplies and is
     * not checked.
     */
    @DatabaseField(columnName = START_TIME)
    private String StartTime;
    @DatabaseField(columnName = END_TIME)
    private String EndTime;
    private Integer Count;// 目前返回值没用到该字段
    /**
     * Each list is one String column, so the whole list travels as a single piece of text, and how
     * items are separated is up to the writer.
     */
    @DatabaseField(columnName = ANSWER_GUID_LIST)
    private String AnswerGuidList;// 这里是该时间点登陆服务器之后，老师批阅过的列表，服务器存下来该用户老师批阅过的这两个列表，然后与本地库里的该用户的现有数据求交集。就可以知道多数未阅的数据。特殊
    @DatabaseField(columnName = COMMENT_GUID_LIST)
    private String CommentGuidList;// 同上
    /**
     * Stored as a UUID column through ORMLite; it stays null unless set.
     */
    @DatabaseField(columnName = GUID)
    private UUID guid;// 值为：UUID.randomUUID()随机生成
    @DatabaseField(columnName = USER_ID)
    private int UserId;

    public SyncPagedListOfGuidBean() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getAnswerGuidList() {
        return AnswerGuidList;
    }

    public void setAnswerGuidList(String answerGuidList) {
        AnswerGuidList = answerGuidList;
    }

    public String getCommentGuidList() {
        return CommentGuidList;
    }

    public void setCommentGuidList(String commentGuidList) {
        CommentGuidList = commentGuidList;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "SyncPagedListOfGuidBean{" +
                "_id=" + _id +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Count=" + Count +
                ", AnswerGuidList='" + AnswerGuidList + '\'' +
                ", CommentGuidList='" + CommentGuidList + '\'' +
                ", guid=" + guid +
                ", UserId=" + UserId +
                '}';
    }
}
