/*
 * Forwards each click, with its view, to AssignmentResultActivity.onSubmitClick, while the sibling
 * AssignmentResultClickListener is the one routed to onBackClick.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentResultBackListener implements View.OnClickListener {

    private final AssignmentResultActivity activity;

    private AssignmentResultBackListener(AssignmentResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentResultActivity activity) {
        return new AssignmentResultBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick(view);
    }
}
