/*
 * Passes the keyword entered in the search title bar to
 * MicroCoursewareListActivity.onSearchKeyword. That method stores it in the shared SearchBean,
 * clears the folder UUID and searches again.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

final class SearchEnterListener implements SearchTitleBar.OnEnterClickListener {
    private final MicroCoursewareListActivity activity;

    private SearchEnterListener(MicroCoursewareListActivity activity) {
        this.activity = activity;
    }

    public static SearchTitleBar.OnEnterClickListener create(MicroCoursewareListActivity activity) {
        return new SearchEnterListener(activity);
    }

    @Override
    public void onEnter(String s) {
        activity.onSearchKeyword(s);
    }
}
