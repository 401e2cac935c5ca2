/*
 * Records one entry of a file log: its UUID, local path, creation time and current size. The
 * constructor sets all four together, and the setters can change them.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.UUID;

/**
 * 媒体文件Modle，提供媒体文件的Guid和修改时间
 */
public class FileManageLogBean implements Serializable{

    private String path;

    private UUID guid;

    private Long createTime;

    private Long CurrentSize;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCurrentSize() {
        return CurrentSize;
    }

    public void setCurrentSize(Long currentSize) {
        CurrentSize = currentSize;
    }

    /**
     * Arguments come in the order guid, path, createTime, CurrentSize, not in field order, and
     * swapping the two Long values still compiles. Both are boxed, so a null stored here throws
     * NullPointerException if it is later unboxed to long.
     */
    public FileManageLogBean(UUID guid, String path, Long createTime, Long CurrentSize) {
        this.path = path;
        this.guid = guid;
        this.createTime = createTime;
        this.CurrentSize = CurrentSize;
    }

    @Override
    public String toString() {
        return "FileManageLogBean{" +
                "path='" + path + '\'' +
                ", guid=" + guid +
                ", createTime=" + createTime +
                ", CurrentSize=" + CurrentSize +
                '}';
    }
}
