/*
 * Wraps the presenter's reinitialize call in a Runnable so it can be scheduled to run later rather
 * than immediately.
 */
package com.pelvalix.wlkt.microcourse;

final class ReinitializeRunnable implements Runnable {

    private final MicroCoursewarePresenter2 reinit;

    private ReinitializeRunnable(MicroCoursewarePresenter2 reinit) {
        this.reinit = reinit;
    }

    public static Runnable create(MicroCoursewarePresenter2 reinit) {
        return new ReinitializeRunnable(reinit);
    }

    @Override
    public void run() {
        reinit.reinitialize();
    }
}
