/*
 * Pairs a send UUID with an interaction UUID, filled by either the two-argument constructor or the
 * setters; the accessors call the second value InteractiveId while the field is mInteractiveGuid.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.UUID;

/**
 * 互动或者答题所用的Guid参数类
 */
public class InteractiveParam implements Serializable{
    private UUID mSendGuid;
    private UUID mInteractiveGuid;
    public UUID getSendGuid() {
        return mSendGuid;
    }

    public void setSendGuid(UUID sendGuid) {
        this.mSendGuid = sendGuid;
    }

    public UUID getInteractiveId() {
        return mInteractiveGuid;
    }

    public void setInteractiveId(UUID interactiveId) {
        this.mInteractiveGuid = interactiveId;
    }

    public InteractiveParam(){}

    public InteractiveParam(UUID sendGuid, UUID interactiveId) {
        mSendGuid = sendGuid;
        mInteractiveGuid = interactiveId;
    }

    /**
     * Labels the second value mInteractiveId and wraps both in quotes, so a null value prints as
     * 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "InteractiveParam{" +
                "mSendGuid='" + mSendGuid + '\'' +
                ", mInteractiveId='" + mInteractiveGuid + '\'' +
                '}';
    }
}
