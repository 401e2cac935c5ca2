/*
 * Relays the search filter popup's selection to MicroCoursewareListActivity.applyChapterFilter.
 * The first string is the chosen status label and the second is the time label, passed on in that
 * order.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;

final class PopupSelectionListener implements SearchFilterPopup.FilterSelectedListener {
    private final MicroCoursewareListActivity activity;

    private PopupSelectionListener(MicroCoursewareListActivity activity) {
        this.activity = activity;
    }

    public static SearchFilterPopup.FilterSelectedListener create(MicroCoursewareListActivity activity) {
        return new PopupSelectionListener(activity);
    }

    @Override
    public void onClick(String s, String s1) {
        activity.applyChapterFilter(s, s1);
    }
}
