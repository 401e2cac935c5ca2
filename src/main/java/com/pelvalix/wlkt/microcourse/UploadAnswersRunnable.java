/*
 * Wraps the presenter's uploadAnswers call as a Runnable, so the upload can be scheduled and
 * started later by whoever runs it.
 */
package com.pelvalix.wlkt.microcourse;

final class UploadAnswersRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private UploadAnswersRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new UploadAnswersRunnable(owner);
    }

    @Override
    public void run() {
        owner.uploadAnswers();
    }
}
