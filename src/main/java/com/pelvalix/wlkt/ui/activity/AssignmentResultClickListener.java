/*
 * Forwards each click, with its view, to AssignmentResultActivity.onBackClick, while the sibling
 * AssignmentResultBackListener is the one routed to onSubmitClick.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AssignmentResultClickListener implements View.OnClickListener {

    private final AssignmentResultActivity activity;

    private AssignmentResultClickListener(AssignmentResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AssignmentResultActivity activity) {
        return new AssignmentResultClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
