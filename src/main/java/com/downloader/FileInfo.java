/*
 * Wraps a native file-transfer descriptor behind a long handle created in the constructor; each
 * getter and setter passes that handle to a native method, so the Java object keeps no copies of
 * the fields. Dispose releases the handle and zeroes it. getFileInfo exposes the raw handle so
 * that MultiTransfer can pass a batch of descriptors to native code.
 */
package com.downloader;

import java.util.UUID;

public class FileInfo {

    /**
     * Constants for setTransferType and getTransferType: 1 marks a download, 2 an upload.
     */
    public static final int TRANSFER_TYPE_DOWNLOAD = 1;
    public static final int TRANSFER_TYPE_UPLOAD = 2;

    /**
     * Native handle; 0 means it has been released.
     */
    private long fileinfo = 0;
    public FileInfo() {
        fileinfo = Create();
    }
    /**
     * Releases at most once, because zeroing the handle turns a second call into a no-op.
     */
    public void Dispose() {
        if (fileinfo != 0)
        {
            Release(fileinfo);
            fileinfo = 0;
        }
    }
    public long getFileInfo() {
        return this.fileinfo;
    }

    public int getTransferType() {
        return GetTransferType(fileinfo);
    }

    public void setTransferType(int transferType) {
        SetTransferType(fileinfo, transferType);
    }

    public String getLocalPath() {
        return GetLocalPath(fileinfo);
    }

    public void setLocalPath(String localPath) {
        SetLocalPath(fileinfo, localPath);
    }

    /**
     * When the native id is an empty string, this returns a fixed zero UUID instead of parsing,
     * since UUID.fromString would throw IllegalArgumentException on an empty string.
     */
    public UUID getFileId() {
        return !GetFileId(fileinfo).isEmpty()
                ? UUID.fromString(GetFileId(fileinfo))
                : UUID.fromString("00000000-0000-0000-0000-000000000000");
    }

    public void setFileId(UUID fileId) {
        // The id is stored in UUID's hyphenated string form; a null fileId throws
        // NullPointerException here.
        SetFileId(fileinfo, fileId.toString());
    }

    public void setServerPath(String serverPath) {
        SetServerPath(fileinfo, serverPath);
    }

    public void setFileTime(String fileTime) {
        SetFileTime(fileinfo, fileTime);
    }

    public long getFileSize() {
        return GetFileSize(fileinfo);
    }

    public void setFileSize(long fileSize) {
        SetFileSize(fileinfo, fileSize);
    }

    public void setPriority(int priority) {
        SetPriority(fileinfo, priority);
    }

    public void setUserId(int userId) {
        SetUserId(fileinfo, userId);
    }

    private native long Create();
    private native int Release(long fileinfo);

    private native int GetTransferType(long fileinfo);

    private native void SetTransferType(long fileinfo, int transferType);

    private native String GetLocalPath(long fileinfo);

    private native void SetLocalPath(long fileinfo, String localPath);

    private native String GetFileId(long fileinfo);

    private native void SetFileId(long fileinfo, String fileId);

    private native void SetServerPath(long fileinfo, String serverPath);

    private native void SetFileTime(long fileinfo, String fileTime);

    private native long GetFileSize(long fileinfo);

    private native void SetFileSize(long fileinfo, long fileSize);

    private native void SetPriority(long fileinfo, int priority);

    private native void SetUserId(long fileinfo, int userId);
}
