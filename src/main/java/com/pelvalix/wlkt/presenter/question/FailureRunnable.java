/*
 * Holds a ResourceView and an exception until it runs, so an error can be shown later on whichever
 * thread posts it.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

/**
 * Passes the captured exception to showError when it runs.
 */
final class FailureRunnable implements Runnable {
    private final ResourceView listener;
    private final Exception error;

    private FailureRunnable(ResourceView listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    public static Runnable create(ResourceView listener, Exception error) {
        return new FailureRunnable(listener, error);
    }

    @Override
    public void run() {
        // A null error reaches showError as the text "null", because String.valueOf does not throw
        // on null.
        listener.showError(String.valueOf(error));
    }
}
