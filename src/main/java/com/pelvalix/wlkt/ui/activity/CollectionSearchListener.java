/*
 * Passes the text entered through the search title bar, unchanged, to
 * CollectionListActivity.searchAnswers, and keeps only the activity reference.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

final class CollectionSearchListener implements SearchTitleBar.OnEnterClickListener {

    private final CollectionListActivity activity;

    private CollectionSearchListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    public static SearchTitleBar.OnEnterClickListener create(CollectionListActivity activity) {
        return new CollectionSearchListener(activity);
    }

    @Override
    public void onEnter(String text) {
        activity.searchAnswers(text);
    }
}
