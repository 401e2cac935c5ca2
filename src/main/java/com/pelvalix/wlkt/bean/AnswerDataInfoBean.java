/*
 * Wraps one entry of an answer into a Jackson-mapped bean, copied from an fcr.AnswerDataInfo
 * together with a separately supplied list of remark beans. The same field-only mapping and
 * null-omission rules as the other answer beans apply, so unset fields produce no JSON key.
 */
package com.pelvalix.wlkt.bean;

import fcr.AnswerDataInfo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerDataInfoBean implements Serializable {
    /**
     * Four consecutive public int codes, 0 through 3, written as hex literals.
     */
    public static final int FIELD_UNKNOWN = 0x0;
    public static final int FIELD_OBJECTIVE = 0x1;
    public static final int FIELD_LISTEN = 0x2;
    public static final int FIELD_REMARK = 0x3;
    @JsonProperty("Index")
    private Integer Index;
    @JsonProperty("Field")
    private Integer Field;
    @JsonProperty("Objective")
    private Integer Objective;
    @JsonProperty("Listen")
    private List<String> Listen;
    @JsonProperty("WordState")
    private List<Integer> WordState;
    @JsonProperty("RemarkList")
    private List<AnswerRemarkInfoBean> RemarkList;
    @JsonProperty("State")
    private Integer State;
    /**
     * Boxed so that an unset score stays null and is omitted from the JSON, unlike a primitive
     * that would be written as 0.0.
     */
    @JsonProperty("Score")
    private Double Score;

    /**
     * Leaves every field null so that Jackson can build the bean and then fill the fields by
     * reflection.
     */
    public AnswerDataInfoBean() {
    }

    /**
     * Copies each scalar and list straight from bean, keeping the same list references without
     * copying, and takes the remarks from remarkList rather than from bean. A null bean throws
     * NullPointerException at the first getter call; a null remarkList leaves RemarkList null,
     * which drops it from the JSON.
     */
    public AnswerDataInfoBean(AnswerDataInfo bean, List<AnswerRemarkInfoBean> remarkList) {
        Index = bean.getIndex();
        Field = bean.getField();
        Objective = bean.getObjective();
        Listen = bean.getListen();
        WordState = bean.getWordState();
        RemarkList = remarkList;
        State = bean.getState();
        Score = bean.getScore();
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    public Integer getField() {
        return Field;
    }

    public void setField(Integer field) {
        Field = field;
    }

    public Integer getObjective() {
        return Objective;
    }

    public void setObjective(Integer objective) {
        Objective = objective;
    }

    public List<String> getListen() {
        return Listen;
    }

    public void setListen(List<String> listen) {
        Listen = listen;
    }

    public List<Integer> getWordState() {
        return WordState;
    }

    public void setWordState(List<Integer> wordState) {
        WordState = wordState;
    }

    public List<AnswerRemarkInfoBean> getRemarkList() {
        return RemarkList;
    }

    public void setRemarkList(List<AnswerRemarkInfoBean> remarkList) {
        RemarkList = remarkList;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public Double getScore() {
        return Score;
    }

    public void setScore(Double score) {
        Score = score;
    }

    @Override
    public String toString() {
        // Prints the remarks through each AnswerRemarkInfoBean.toString, which shows byte counts
        // rather than contents.
        return "AnswerDataInfoBean{" +
                "Index=" + Index +
                ", Field=" + Field +
                ", Objective=" + Objective +
                ", Listen=" + Listen +
                ", WordState=" + WordState +
                ", RemarkList=" + RemarkList +
                ", State=" + State +
                ", Score=" + Score +
                '}';
    }
}
