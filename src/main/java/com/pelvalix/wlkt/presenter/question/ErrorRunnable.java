/*
 * Defers an error report to a ResourceView and is built through create so it can be posted and run
 * later.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

/**
 * Delivers the captured exception to showError when it runs.
 */
final class ErrorRunnable implements Runnable {
    private final ResourceView listener;
    private final Exception error;

    private ErrorRunnable(ResourceView listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    public static Runnable create(ResourceView listener, Exception error) {
        return new ErrorRunnable(listener, error);
    }

    @Override
    public void run() {
        // String.valueOf gives the text "null" for a null error instead of throwing, and otherwise
        // gives the exception's toString.
        listener.showError(String.valueOf(error));
    }
}
