/*
 * Runs a batch transfer of FileInfo descriptors through a native multi-transfer handle. Transfer
 * stores the handler and passes the descriptors' raw handles, and onProgress and onFinished
 * forward results to that stored handler. Dispose releases the handle once and zeroes it.
 */
package com.downloader;

import java.util.List;

public class MultiTransfer {

    private long multi = 0;
    private MultiTransferHandler handler = null;

    public MultiTransfer() {
        multi = Create();
    }

    public void Dispose() {
        if (multi != 0)
        {
            Release(multi);
            multi = 0;
        }
    }

    public void Close() {
        Close(multi);
    }
    /**
     * The handler is kept in a field so that progress and completion reach it; a later call
     * replaces it.
     */
    public void Transfer(List<FileInfo> fileInfoList, MultiTransferHandler handler) {
        this.handler = handler;
        Transfer(multi, toFileinfo(fileInfoList));
    }
    private void onProgress(double progress) {
        handler.onProgress(progress);
    }
    private void onFinished(boolean condition, boolean skipped) {
        handler.onFinished(condition, skipped);
    }
    private long[] toFileinfo(List<FileInfo> fileInfoList) {
        long[] ptrs = new long[fileInfoList.size()];
        for (int i = 0; i < fileInfoList.size(); i++)
            ptrs[i] = fileInfoList.get(i).getFileInfo();
        return ptrs;
    }

    private native long Create();
    private native void Close(long multi);
    private native int Release(long multi);
    private native void Transfer(long multi, long[] fileinfo);
}
