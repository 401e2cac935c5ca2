/*
 * Runnable that carries a transfer's success flag and result list, so DownloadManager can post
 * FileManageListener.onFilesLoaded to the main thread; its third argument is always null.
 */
package com.pelvalix.wlkt.download;

import com.pelvalix.wlkt.callback2.FileManageListener;

import java.util.List;

final class FinishNotifier implements Runnable {
    private final FileManageListener callback;
    private final boolean success;
    private final List files;

    private FinishNotifier(FileManageListener callback, boolean success, List files) {
        this.callback = callback;
        this.success = success;
        this.files = files;
    }

    public static Runnable create(FileManageListener callback, boolean success, List files) {
        return new FinishNotifier(callback, success, files);
    }

    @Override
    public void run() {
        callback.onFilesLoaded(success, files, null);
    }
}
