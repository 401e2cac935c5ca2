/*
 * Defers saving one sync info object: the SyncReceiveTeachingCaseDataListInfo captured at creation
 * is passed to the presenter's saveAnswerInfo when the runnable runs.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.SyncReceiveTeachingCaseDataListInfo;

final class SyncInfoRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;
    /**
     * Fixed at creation, so every run saves the same info object.
     */
    private final SyncReceiveTeachingCaseDataListInfo syncInfo;

    private SyncInfoRunnable(MicroCoursewarePresenter2 owner, SyncReceiveTeachingCaseDataListInfo syncInfo) {
        this.owner = owner;
        this.syncInfo = syncInfo;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner, SyncReceiveTeachingCaseDataListInfo syncInfo) {
        return new SyncInfoRunnable(owner, syncInfo);
    }

    @Override
    public void run() {
        owner.saveAnswerInfo(this.syncInfo);
    }
}
