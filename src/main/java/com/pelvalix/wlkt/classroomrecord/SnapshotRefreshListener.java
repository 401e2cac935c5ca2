/*
 * Singleton refresh callback that forwards the pulled view to
 * SnapshotRefreshWebview.ignoreRefresh.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.android.pulltorefresh.library.PullToRefreshBase;

final class SnapshotRefreshListener implements PullToRefreshBase.e {

    /**
     * The one shared instance; the listener holds no state.
     */
    private static final SnapshotRefreshListener instance = new SnapshotRefreshListener();

    private SnapshotRefreshListener() {
    }

    public static PullToRefreshBase.e getInstance() {
        return instance;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        // The refresh handling lives in SnapshotRefreshWebview
        SnapshotRefreshWebview.ignoreRefresh(refreshView);
    }
}
