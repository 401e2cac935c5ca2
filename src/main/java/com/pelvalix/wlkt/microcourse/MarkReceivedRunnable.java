/*
 * Defers the presenter's markReceived call behind a Runnable; nothing happens on creation, only
 * when the runnable is run.
 */
package com.pelvalix.wlkt.microcourse;

final class MarkReceivedRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private MarkReceivedRunnable(MicroCoursewarePresenter2 owner) {
        this.owner = owner;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner) {
        return new MarkReceivedRunnable(owner);
    }

    @Override
    public void run() {
        owner.markReceived();
    }
}
