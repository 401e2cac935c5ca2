/*
 * Carries the arguments for syncing remarks: begin and end times as Strings, a list of remark
 * UUIDs and a BiResultCallback of Boolean and String. The constructor is the only place that
 * checks its input. Every field can be changed afterwards through setters.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SyncRemarkParamBean implements Serializable {
    private String mBeginTime;
    private String mEndTime;
    private List<UUID> mRemarkGuids;
    private BiResultCallback<Boolean, String> mOnLoadFinishListener;

    public SyncRemarkParamBean(String beginTime, String endTime, List<UUID> remarkGuids, BiResultCallback<Boolean, String> onLoadFinishListener) {
        // Rejects a null or empty list with an IllegalArgumentException whose message shows the
        // value, such as remarkGuids:null, or remarkGuids:[] for an empty ArrayList.
        if(remarkGuids == null || remarkGuids.size()<1){
            throw new IllegalArgumentException("remarkGuids:"+remarkGuids);
        }
        mBeginTime = beginTime;
        mEndTime = endTime;
        // Keeps the caller's list reference, so later changes to that list show through
        // getRemarkGuids.
        mRemarkGuids = remarkGuids;
        mOnLoadFinishListener = onLoadFinishListener;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public void setBeginTime(String beginTime) {
        mBeginTime = beginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public List<UUID> getRemarkGuids() {
        return mRemarkGuids;
    }

    /**
     * Unlike the constructor, this accepts any value, including null or an empty list.
     */
    public void setRemarkGuids(List<UUID> remarkGuids) {
        mRemarkGuids = remarkGuids;
    }

    public BiResultCallback<Boolean, String> getOnLoadFinishListener() {
        return mOnLoadFinishListener;
    }

    public void setOnLoadFinishListener(BiResultCallback<Boolean, String> onLoadFinishListener) {
        mOnLoadFinishListener = onLoadFinishListener;
    }

    @Override
    public String toString() {
        return "SyncRemarkParamBean{" +
                "mBeginTime='" + mBeginTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mRemarkGuids=" + mRemarkGuids +
                ", mOnLoadFinishListener=" + mOnLoadFinishListener +
                '}';
    }
}
