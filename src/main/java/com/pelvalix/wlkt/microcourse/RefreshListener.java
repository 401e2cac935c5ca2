/*
 * Forwards a pull-to-refresh callback to the list activity: create wraps the activity, and a
 * passes the triggering PullToRefreshBase straight to handlePullRefresh with no other handling.
 */
package com.pelvalix.wlkt.microcourse;

import com.android.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener that forwards the refresh to the activity.
 */
final class RefreshListener implements PullToRefreshBase.e {

    private final MicroCoursewareListActivity activity;

    private RefreshListener(MicroCoursewareListActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.e create(MicroCoursewareListActivity activity) {
        return new RefreshListener(activity);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void a(PullToRefreshBase base) {
        activity.handlePullRefresh(base);
    }
}
