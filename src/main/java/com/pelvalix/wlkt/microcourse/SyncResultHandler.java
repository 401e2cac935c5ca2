/*
 * Routes the two-value outcome of a sync operation to the presenter's onSyncResult, together with
 * the sync info captured when the handler was made.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.SyncReceiveTeachingCaseDataListInfo;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SyncResultHandler implements BiResultCallback {

    private final MicroCoursewarePresenter2 owner;

    private final SyncReceiveTeachingCaseDataListInfo syncInfo;

    private SyncResultHandler(MicroCoursewarePresenter2 owner, SyncReceiveTeachingCaseDataListInfo info) {
        this.owner = owner;
        this.syncInfo = info;
    }

    public static BiResultCallback create(MicroCoursewarePresenter2 owner, SyncReceiveTeachingCaseDataListInfo info) {
        return new SyncResultHandler(owner, info);
    }

    @Override
    public void onResult(Object result, Object extra) {
        // Assumes a Boolean result and a String extra; values of other types throw
        // ClassCastException.
        owner.onSyncResult(this.syncInfo, (Boolean) result, (String) extra);
    }
}
