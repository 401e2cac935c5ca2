/*
 * Click listener that forwards every click on the view it is attached to, together with that view,
 * to AssignmentDetailActivity.onSubmitClick, and holds no other state.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentDetailClickListener implements View.OnClickListener {

    private final AssignmentDetailActivity activity;

    private AssignmentDetailClickListener(AssignmentDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentDetailActivity activity) {
        return new AssignmentDetailClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick(view);
    }
}
