/*
 * Sends every click on the search title's center text to
 * MicroCoursewareListActivity.onSearchClick, which opens the filter popup anchored at the clicked
 * view.
 */
package com.pelvalix.wlkt.microcourse;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private final MicroCoursewareListActivity activity;

    private SearchClickListener(MicroCoursewareListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MicroCoursewareListActivity activity) {
        return new SearchClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSearchClick(view);
    }
}
