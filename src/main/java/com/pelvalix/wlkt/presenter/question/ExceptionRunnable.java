/*
 * Defers a final progress report: when run, it calls the ResourceView's onDownloadProgress with
 * 100 and the captured exception.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

final class ExceptionRunnable implements Runnable {
    private final ResourceView listener;
    private final Exception error;

    private ExceptionRunnable(ResourceView listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    public static Runnable create(ResourceView listener, Exception error) {
        return new ExceptionRunnable(listener, error);
    }

    @Override
    public void run() {
        // Progress is fixed at 100 whatever the error, so the view gets a full value together with
        // the exception.
        listener.onDownloadProgress(100, error);
    }
}
