/*
 * Defers the start of a download: running it calls onDownloadStartWithMax(0) on the ResourceView
 * captured by create.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

final class StartRunnable implements Runnable {
    private final ResourceView listener;

    private StartRunnable(ResourceView listener) {
        this.listener = listener;
    }

    public static Runnable create(ResourceView listener) {
        return new StartRunnable(listener);
    }

    @Override
    public void run() {
        listener.onDownloadStartWithMax(0);
    }
}
