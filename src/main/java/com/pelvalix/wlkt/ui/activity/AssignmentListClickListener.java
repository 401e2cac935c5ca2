/*
 * Click listener that forwards every click on the view it is attached to, together with that view,
 * to AssignmentListActivity.onSearchClick, and holds no other state.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentListClickListener implements View.OnClickListener {

    private final AssignmentListActivity activity;

    private AssignmentListClickListener(AssignmentListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentListActivity activity) {
        return new AssignmentListClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSearchClick(view);
    }
}
