/*
 * Runnable that calls LogoActivity.copyWhiteboardResources on whichever thread runs it, and
 * carries no state besides the activity.
 */
package com.pelvalix.wlkt.ui.activity;

final class LogoRunnable implements Runnable {

    private final LogoActivity activity;

    private LogoRunnable(LogoActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LogoActivity activity) {
        return new LogoRunnable(activity);
    }

    @Override
    public void run() {
        activity.copyWhiteboardResources();
    }
}
