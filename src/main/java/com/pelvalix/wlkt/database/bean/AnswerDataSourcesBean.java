/*
 * Holds one answer data source record as ORMLite-annotated fields, each mapped to a column named
 * by the constants at the end of the class. The class has no table annotation. Only the GUID
 * column name is public; the other names are private and serve just the field annotations. Getters
 * and setters pass values through unchanged, except the collect setter, which turns null into
 * false.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * _id is a generated id, so the database assigns it on insert and new beans need not set it. Guid
 * is an ordinary column, not the key.
 */
public class AnswerDataSourcesBean {

    /**
     * id
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * Guid
     */
    @DatabaseField(columnName = GUID)
    private String Guid;

    /**
     * DataList
     */
    @DatabaseField(columnName = DATA_LIST)
    private String DataList;

    /**
     * Classified
     */
    @DatabaseField(columnName = CLASSIFIED)
    private Integer Classified;

    /**
     * UpdateTime
     */
    @DatabaseField(columnName = UPDATE_TIME)
    private String UpdateTime;

    /**
     * SourceGuid
     */
    @DatabaseField(columnName = SOURCE_GUID)
    private String SourceGuid;

    /**
     * UserName
     */
    @DatabaseField(columnName = USER_NAME)
    private String UserName;

    /**
     * Numeric columns use wrapper types, so these fields can hold null rather than 0.
     */
    @DatabaseField(columnName = CLASS_ID)
    private Integer ClassId;

    /**
     * QuestionGuid
     */
    @DatabaseField(columnName = QUESTION_GUID)
    private String QuestionGuid;

    /**
     * UserId
     */
    @DatabaseField(columnName = USER_ID)
    private Integer UserId;

    /**
     * sendUserName
     */
    @DatabaseField(columnName = SEND_USER_NAME)
    private String SendUserName;

    /**
     * sendUserId
     */
    @DatabaseField(columnName = SEND_USER_ID)
    private Integer SendUserId;

    /**
     * The Boolean wrapper allows null, but setCollect replaces null with false, so a value stored
     * through the setter is never null.
     */
    @DatabaseField(columnName = IS_COLLECT)
    private Boolean IsCollect;

    /**
     * 问题类型
     */
    @DatabaseField(columnName = TYPE)
    private Integer Type;

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * The getter and setter names drop the Is prefix of the IsCollect field.
     */
    public Boolean getCollect() {
        return IsCollect;
    }

    /**
     * Example: setCollect(null) stores false, and setCollect(true) stores true.
     */
    public void setCollect(Boolean collect) {
        IsCollect = (collect == null ? false : collect);
    }

    public Integer getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(Integer sendUserId) {
        SendUserId = sendUserId;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    /**
     * ORMLite fills _id on insert, and this value selects the row that an update by id touches.
     */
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

    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public String getSourceGuid() {
        return SourceGuid;
    }

    public void setSourceGuid(String sourceGuid) {
        SourceGuid = sourceGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getQuestionGuid() {
        return QuestionGuid;
    }

    public void setQuestionGuid(String questionGuid) {
        QuestionGuid = questionGuid;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Classified may be null, and unboxing the result into an int would then throw.
     */
    public Integer getClassified() {
        return Classified;
    }

    public void setClassified(Integer classified) {
        Classified = classified;
    }

    public String getDataList() {
        return DataList;
    }

    public void setDataList(String dataList) {
        DataList = dataList;
    }

    //库表列名
    public static final String GUID = "Guid";
    /**
     * These private names are visible only to the field annotations here. Of the column names,
     * code outside this class can reach only GUID.
     */
    private static final String DATA_LIST = "DataList";
    private static final String CLASSIFIED = "Classified";
    private static final String UPDATE_TIME = "UpdateTime";
    private static final String SOURCE_GUID = "SourceGuid";
    private static final String USER_NAME = "UserName";
    private static final String QUESTION_GUID = "QuestionGuid";
    private static final String USER_ID = "UserId";
    private static final String CLASS_ID = "ClassId";
    private static final String SEND_USER_NAME = "SendUserName";
    private static final String TYPE = "Type";
    private static final String SEND_USER_ID = "SendUserId";
    private static final String IS_COLLECT = "IsCollect";
}
