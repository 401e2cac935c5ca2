/*
 * Holds one answer record as a data bean that Jackson maps to JSON keys with capitalized names
 * such as Guid and DataList, with its per-item content carried as a list of AnswerDataInfoBean.
 * Jackson reads and writes the annotated fields directly rather than the accessors, and null
 * fields are left out of the output. The plain getters and setters serve Java callers, and
 * toString dumps every field for logging.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerBean implements Serializable {
    /**
     * Key names match the JSON exactly, capital letter included, and the field names repeat them.
     */
    @JsonProperty("Guid")
    private String Guid;
    @JsonProperty("SourceGuid")
    private String SourceGuid;
    @JsonProperty("ClassId")
    private Integer ClassId;
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("SendUserId")
    private Integer SendUserId;
    @JsonProperty("SendUserName")
    private String SendUserName;
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("QuestionGuid")
    private String QuestionGuid;
    @JsonProperty("Classified")
    private Integer Classified;
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    @JsonProperty("DataList")
    private List<AnswerDataInfoBean> DataList;
    @JsonProperty("IsCollect")
    private Boolean IsCollect;
    @JsonProperty("Type")
    private Integer Type;

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * May return null: the field starts null, and Jackson fills it without going through
     * setCollect.
     */
    public Boolean getCollect() {
        return IsCollect;
    }

    public void setCollect(Boolean collect) {
        // A null argument is stored as false, so a value set from Java is never null; for example
        // setCollect(null) makes getCollect return false.
        IsCollect = collect == null?false:collect;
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

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getSourceGuid() {
        return SourceGuid;
    }

    public void setSourceGuid(String sourceGuid) {
        SourceGuid = sourceGuid;
    }

    public String getQuestionGuid() {
        return QuestionGuid;
    }

    public void setQuestionGuid(String questionGuid) {
        QuestionGuid = questionGuid;
    }

    public Integer getClassified() {
        return Classified;
    }

    public void setClassified(Integer classified) {
        Classified = classified;
    }

    public List<AnswerDataInfoBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<AnswerDataInfoBean> dataList) {
        DataList = dataList;
    }

    @Override
    public String toString() {
        // Lists every field, including DataList through each element's own toString.
        return "AnswerBean{" +
                "Guid='" + Guid + '\'' +
                ", SourceGuid='" + SourceGuid + '\'' +
                ", ClassId=" + ClassId +
                ", UserId=" + UserId +
                ", SendUserId=" + SendUserId +
                ", SendUserName='" + SendUserName + '\'' +
                ", UserName='" + UserName + '\'' +
                ", QuestionGuid='" + QuestionGuid + '\'' +
                ", Classified=" + Classified +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", DataList=" + DataList +
                ", IsCollect=" + IsCollect +
                ", Type=" + Type +
                '}';
    }
}
