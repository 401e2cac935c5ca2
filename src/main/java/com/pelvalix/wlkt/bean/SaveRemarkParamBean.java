/*
 * Carries the arguments for saving a remark as one serializable value. All fields are set in the
 * constructor and no setters exist, so an instance does not change after it is built.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.UUID;

public class SaveRemarkParamBean implements Serializable {
    private String mAnswerGuid;
    private int mIndex;
    private int mRemarkType;
    private UUID mRemarkGuid;
    private String mRemarkDataString;
    /**
     * Boxed Boolean, so it may be null; unboxing the getter's result to a boolean then throws
     * NullPointerException.
     */
    private Boolean mIsCollect;

    public SaveRemarkParamBean(String answerGuid, int index,int remarkType,UUID remarkGuid,String remarkDataString,Boolean isCollect) {
        mAnswerGuid = answerGuid;
        mIndex = index;
        mRemarkType = remarkType;
        mRemarkGuid = remarkGuid;
        mRemarkDataString = remarkDataString;
        mIsCollect = isCollect;
    }

    public String getAnswerGuid() {
        return mAnswerGuid;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getRemarkType() {
        return mRemarkType;
    }

    public UUID getRemarkGuid() {
        return mRemarkGuid;
    }

    public String getRemarkDataString() {
        return mRemarkDataString;
    }

    public Boolean getIsCollect() {
        return mIsCollect;
    }
}
