package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;

public class MicroCoursewareAnswerBean {

    /**
     * ANSWER_INFO is private, unlike GUID and USER_ID, so query code outside this class has to
     * spell that column name itself.
     */
    private static final String ANSWER_INFO="AnswerInfo";
    public static final String GUID = "Guid";
    public static final String USER_ID = "UserId";

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField(columnName = GUID)
    private String Guid;
    /**
     * UserId is boxed, so a row can hold null in place of a user id.
     */
    @DatabaseField(columnName = USER_ID)
    private Integer UserId;
    @DatabaseField(columnName = ANSWER_INFO)
    private String AnswerInfo;



    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getAnswerInfo() {
        return AnswerInfo;
    }

    public void setAnswerInfo(String answerInfo) {
        AnswerInfo = answerInfo;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "MicroCoursewareAnswerBean{" +
                "_id=" + _id +
                ", Guid='" + Guid + '\'' +
                ", UserId=" + UserId +
                ", AnswerInfo='" + AnswerInfo + '\'' +
                '}';
    }
}
