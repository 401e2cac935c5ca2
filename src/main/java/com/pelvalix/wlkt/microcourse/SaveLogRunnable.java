/*
 * Defers the presenter's saveLog call behind a Runnable, so the saving happens on whichever thread
 * later runs it.
 */
package com.pelvalix.wlkt.microcourse;

final class SaveLogRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private SaveLogRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new SaveLogRunnable(owner);
    }

    @Override
    public void run() {
        owner.saveLog();
    }
}
