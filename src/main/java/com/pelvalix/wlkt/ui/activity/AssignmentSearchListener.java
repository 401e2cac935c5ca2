/*
 * Takes the text submitted through the search title bar's enter action and hands it to
 * AssignmentListActivity.onKeyNameChanged, leaving it to the activity to decide how the search key
 * is used.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

final class AssignmentSearchListener implements SearchTitleBar.OnEnterClickListener {

    private final AssignmentListActivity activity;

    private AssignmentSearchListener(AssignmentListActivity activity) {
        this.activity = activity;
    }

    public static SearchTitleBar.OnEnterClickListener create(AssignmentListActivity activity) {
        return new AssignmentSearchListener(activity);
    }

    @Override
    public void onEnter(String text) {
        activity.onKeyNameChanged(text);
    }
}
