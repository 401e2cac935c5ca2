/*
 * Carries the arguments for syncing answers: a flag for syncing other layer data, begin and end
 * times as Strings, a source GUID as a String, an AnswerGuidItem and a BiResultCallback of Boolean
 * and String. Every field is set once in the constructor, and no setters exist.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.AnswerGuidItem;

import java.io.Serializable;

public class SyncAnswerParamBean implements Serializable {
    private boolean mIsSyncOtherLayerData;
    private String mBeginTime;
    private String mEndTime;
    /**
     * A String here, while SubmitAnswerParamBean keeps its source GUID as a UUID, so values moving
     * between the two need converting.
     */
    private String mSourceGuid;
    private AnswerGuidItem mAnswerGuidItem;
    private BiResultCallback<Boolean, String> mOnLoadFinishedListener2;

    /**
     * Performs no checks, so any argument, including a null callback or time, is stored as given.
     */
    public SyncAnswerParamBean(boolean isSyncOtherLayerData, String beginTime, String endTime,String sourceGuid, AnswerGuidItem answerGuidItem,BiResultCallback<Boolean, String> onLoadFinishedListener2) {
        mIsSyncOtherLayerData = isSyncOtherLayerData;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mSourceGuid = sourceGuid;
        mAnswerGuidItem = answerGuidItem;
        mOnLoadFinishedListener2 = onLoadFinishedListener2;
    }

    public boolean isSyncOtherLayerData() {
        return mIsSyncOtherLayerData;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getSourceGuid() {
        return mSourceGuid;
    }

    public AnswerGuidItem getAnswerGuidItem() {
        return mAnswerGuidItem;
    }

    public BiResultCallback<Boolean, String> getOnLoadFinishedListener2() {
        return mOnLoadFinishedListener2;
    }

    /**
     * Prints every field, including the callback object through its own toString.
     */
    @Override
    public String toString() {
        return "SyncAnswerParamBean{" +
                "mIsSyncOtherLayerData=" + mIsSyncOtherLayerData +
                ", mBeginTime='" + mBeginTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mSourceGuid='" + mSourceGuid + '\'' +
                ", mAnswerGuidItem=" + mAnswerGuidItem +
                ", mOnLoadFinishedListener2=" + mOnLoadFinishedListener2 +
                '}';
    }
}
