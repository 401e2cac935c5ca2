/*
 * Click listener that forwards every click on the view it is attached to, together with that view,
 * to AssignmentListActivity.onBatchClick, and holds no other state.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentListViewClickListener implements View.OnClickListener {

    private final AssignmentListActivity activity;

    private AssignmentListViewClickListener(AssignmentListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentListActivity activity) {
        return new AssignmentListViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBatchClick(view);
    }
}
