/*
 * Bridges the pull-to-refresh widget to AssignmentListActivity: the library callback a receives
 * the PullToRefreshBase that fired and passes that same instance on to onRefreshStateChanged.
 */
package com.pelvalix.wlkt.ui.activity;

import com.android.pulltorefresh.library.PullToRefreshBase;

final class AssignmentRefreshListener implements PullToRefreshBase.e {

    private final AssignmentListActivity activity;

    private AssignmentRefreshListener(AssignmentListActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.e create(AssignmentListActivity activity) {
        return new AssignmentRefreshListener(activity);
    }

    @Override
    public void a(PullToRefreshBase pullToRefreshBase) {
        activity.onRefreshStateChanged(pullToRefreshBase);
    }
}
