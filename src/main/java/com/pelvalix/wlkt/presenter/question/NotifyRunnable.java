/*
 * Defers a text notice: running it calls onNotify on the ResourceView with the tip string captured
 * by create.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

final class NotifyRunnable implements Runnable {
    private final ResourceView listener;
    private final String text;

    private NotifyRunnable(ResourceView listener, String tip) {
        this.listener = listener;
        this.text = tip;
    }

    public static Runnable create(ResourceView listener, String tip) {
        return new NotifyRunnable(listener, tip);
    }

    @Override
    public void run() {
        // The text is passed exactly as given, null included.
        listener.onNotify(text);
    }
}
