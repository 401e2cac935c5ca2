/*
 * Receives the search filter popup's selection and passes both strings, in the order received, to
 * AssignmentListActivity.onFilterChanged, while the listener itself keeps nothing but the activity
 * reference.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;

final class AssignmentItemClickListener implements SearchFilterPopup.FilterSelectedListener {

    private final AssignmentListActivity activity;

    private AssignmentItemClickListener(AssignmentListActivity activity) {
        this.activity = activity;
    }

    public static SearchFilterPopup.FilterSelectedListener create(AssignmentListActivity activity) {
        return new AssignmentItemClickListener(activity);
    }

    @Override
    public void onClick(String s, String s2) {
        activity.onFilterChanged(s, s2);
    }
}
