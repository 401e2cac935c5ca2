/*
 * Turns the presenter's saveFeedback call into a Runnable, so it can be handed to a thread or
 * handler and run later.
 */
package com.pelvalix.wlkt.microcourse;

final class SaveFeedbackRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private SaveFeedbackRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new SaveFeedbackRunnable(owner);
    }

    @Override
    public void run() {
        owner.saveFeedback();
    }
}
