package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.FileManageListener;

/**
 * Defers error delivery so it runs on whichever thread executes this task.
 */
final class ErrorNotifyTask implements Runnable {
    private final FileManageListener callback;
    private final Exception exception;

    private ErrorNotifyTask(FileManageListener callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public static Runnable create(FileManageListener callback, Exception exception) {
        return new ErrorNotifyTask(callback, exception);
    }

    @Override
    public void run() {
        // The listener and exception are passed on exactly as captured.
        FileManagerErrorDispatcher.dispatchError(callback, exception);
    }
}
