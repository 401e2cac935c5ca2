/*
 * Filter popup listener that keeps a string given at creation and, when a filter is picked, calls
 * applyFilterKeys with that stored string ahead of the two strings the popup reports.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;

final class CollectionClickListener2 implements SearchFilterPopup.FilterSelectedListener {

    private final CollectionListActivity activity;
    /**
     * Fixed for this listener, so a different leading argument needs a new listener from create.
     */
    private final String text;

    private CollectionClickListener2(CollectionListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static SearchFilterPopup.FilterSelectedListener create(CollectionListActivity activity, String text) {
        return new CollectionClickListener2(activity, text);
    }

    @Override
    public void onClick(String s, String s2) {
        activity.applyFilterKeys(text, s, s2);
    }
}
