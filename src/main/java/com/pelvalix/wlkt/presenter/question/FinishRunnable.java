/*
 * Defers the end of a download: running it calls onDownloadFinish on the ResourceView captured by
 * create.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

final class FinishRunnable implements Runnable {
    private final ResourceView listener;

    private FinishRunnable(ResourceView listener) {
        this.listener = listener;
    }

    public static Runnable create(ResourceView listener) {
        return new FinishRunnable(listener);
    }

    @Override
    public void run() {
        listener.onDownloadFinish();
    }
}
