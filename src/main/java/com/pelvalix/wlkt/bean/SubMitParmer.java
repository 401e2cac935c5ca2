package com.pelvalix.wlkt.bean;

import android.util.SparseArray;

/**
 * A class test answer on its way to the class server: the interactive id, the user, the time used
 * (seconds), the screenshot and the packet buffers by buffer id.
 */
public class SubMitParmer {
    private String id;
    private int userId;
    private long useTime;
    private byte[] picture;
    private SparseArray<byte[]> filesByteSparseArray = new SparseArray<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    public SparseArray<byte[]> getFilesByteSparseArray() {
        return filesByteSparseArray;
    }

    @Override
    public String toString() {
        return "SubMitParmer{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", useTime=" + useTime +
                ", picture=" + (picture == null ? null : picture.length) +
                '}';
    }
}
