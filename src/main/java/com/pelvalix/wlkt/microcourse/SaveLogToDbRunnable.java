/*
 * Wraps the presenter's saveLogToDb call as a Runnable; creating it does nothing, and each run
 * makes one call.
 */
package com.pelvalix.wlkt.microcourse;

final class SaveLogToDbRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private SaveLogToDbRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new SaveLogToDbRunnable(owner);
    }

    @Override
    public void run() {
        owner.saveLogToDb();
    }
}
