/*
 * Holds the state of one page of key-point questions (page index, finished flag, per-question
 * state list and the int questonUseTime), mapped field by field with Jackson 1.x because getter
 * and setter detection is off. The int and boolean fields are primitives, so NON_NULL never drops
 * them, and JSON missing those keys leaves them at 0 or false.
 */
package com.pelvalix.wlkt.bean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class KeyPointStateItemBean {
    @JsonProperty("index")
    private int index ;
    @JsonProperty("isFinish")
    private boolean isFinish;
    /**
     * The JSON key ends in Been while the field ends in Bean; Jackson uses this key, not the field
     * name or the setter setKeyPointQuestionStateItemBeen.
     */
    @JsonProperty("keyPointQuestionStateItemBeen")
    private ArrayList<KeyPointQuestionStateItemBean> keyPointQuestionStateItemBean;//每个页码下的知识点数组
    @JsonProperty("questonUseTime")
    private int questonUseTime;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Named getIsFinish rather than isFinish; with getter detection off, the name has no effect on
     * the JSON.
     */
    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean mFinish) {
        this.isFinish = mFinish;
    }

    public ArrayList<KeyPointQuestionStateItemBean> getKeyPointQuestionStateItemBean() {
        return keyPointQuestionStateItemBean;
    }

    public void setKeyPointQuestionStateItemBeen(ArrayList<KeyPointQuestionStateItemBean> keyPointQuestionStateItemBean) {
        this.keyPointQuestionStateItemBean = keyPointQuestionStateItemBean;
    }

    public int getQuestonUseTime() {
        return questonUseTime;
    }

    public void setQuestonUseTime(int questonUseTime) {
        this.questonUseTime = questonUseTime;
    }

    @Override
    public String toString() {
        return "KeyPointStateItemBean{" +
                "questonUseTime=" + questonUseTime +
                ", index=" + index +
                ", isFinish=" + isFinish +
                ", keyPointQuestionStateItemBean=" + keyPointQuestionStateItemBean +
                '}';
    }
}
