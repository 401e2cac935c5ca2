/*
 * Click listener that forwards every click on the view it is attached to, together with that view,
 * to AssignmentDetailActivity.onExitClick, and holds no other state.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentDetailBackListener implements View.OnClickListener {

    private final AssignmentDetailActivity activity;

    private AssignmentDetailBackListener(AssignmentDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentDetailActivity activity) {
        return new AssignmentDetailBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onExitClick(view);
    }
}
