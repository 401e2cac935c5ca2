/*
 * Runnable that delivers a file-loading failure to a FileManageListener whenever it is run,
 * keeping the listener and the exception until then.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import java.util.ArrayList;

final class ErrorNotifyTask implements Runnable {
    private final FileManageListener callback;
    private final Exception exception;

    private ErrorNotifyTask(FileManageListener callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    /**
     * The exception must be non-null. One whose message is null hands a null message to the
     * listener.
     */
    public static Runnable create(FileManageListener callback, Exception exception) {
        return new ErrorNotifyTask(callback, exception);
    }

    @Override
    public void run() {
        // The failure reaches the listener with an empty list and the exception's message.
        callback.onFilesLoaded(false, new ArrayList<FileManageDataBean>(), exception.getMessage());
    }
}
