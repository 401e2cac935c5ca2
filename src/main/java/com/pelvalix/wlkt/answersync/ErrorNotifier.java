/*
 * Packages an exception and a TriResultCallback into a Runnable, so that
 * AnswerSyncManager.handlerError runs later on whichever thread executes it.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;

final class ErrorNotifier implements Runnable {
    private final TriResultCallback callback;
    private final Exception exception;

    private ErrorNotifier(TriResultCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public static Runnable create(TriResultCallback callback, Exception exception) {
        return new ErrorNotifier(callback, exception);
    }

    @Override
    public void run() {
        // Passes the exception captured at construction as is; nothing is added to it or wrapped
        // here.
        AnswerSyncManager.handlerError(callback, exception);
    }
}
