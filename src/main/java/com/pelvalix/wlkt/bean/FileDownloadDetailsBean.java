/*
 * Describes one downloadable media file: its UUID, its size, its generation time as a String and
 * its server-side path. The no-argument constructor leaves the fields for the setters, and the
 * four-argument constructor sets all of them.
 */
package com.pelvalix.wlkt.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.UUID;

/**
 * 媒体文件Modle，提供媒体文件的Guid和修改时间
 */
public class FileDownloadDetailsBean implements Serializable{

    public FileDownloadDetailsBean(){}

    /**
     * 1.媒体文件ID
     */
    private UUID fileId;

    /**
     * 1.媒体文件大小
     */
    private int fileSize;

    /**
     * 2.媒体文件生成UTC时间
     */
    private String fileTime;

    /**
     * 3.服务端文件存放路径
     */
    private String serverPath;

    public UUID getFileId() {
        return fileId;
    }

    public void setFileId(UUID fileId) {
        this.fileId = fileId;
    }

    /**
     * Held as an int, so a size above Integer.MAX_VALUE cannot be represented here.
     */
    public int getFileSize() { return fileSize; }

    public void setFileSize(int fileSize) { this.fileSize = fileSize; }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public FileDownloadDetailsBean(@NonNull UUID fileId, int fileSize, @NonNull String fileTime, @NonNull String serverPath) {
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.fileTime = fileTime;
        this.serverPath = serverPath;
    }

    @Override
    public String toString() {
        return "FileDownloadDetailsBean{" +
                "fileId=" + fileId +
                ", fileSize=" + fileSize +
                ", fileTime='" + fileTime + '\'' +
                ", serverPath='" + serverPath + '\'' +
                '}';
    }
}
