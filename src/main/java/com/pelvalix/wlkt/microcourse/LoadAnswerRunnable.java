/*
 * Packages the presenter's loadAnswer call as a Runnable so it can be scheduled; the call happens
 * only when run is invoked.
 */
package com.pelvalix.wlkt.microcourse;

final class LoadAnswerRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private LoadAnswerRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new LoadAnswerRunnable(owner);
    }

    @Override
    public void run() {
        owner.loadAnswer();
    }
}
