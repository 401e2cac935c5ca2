/*
 * Wraps the presenter's loadAnswerGuids call as a Runnable, so it can be posted or queued and run
 * later by any executor.
 */
package com.pelvalix.wlkt.microcourse;

final class LoadAnswerGuidsRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private LoadAnswerGuidsRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new LoadAnswerGuidsRunnable(owner);
    }

    @Override
    public void run() {
        owner.loadAnswerGuids();
    }
}
