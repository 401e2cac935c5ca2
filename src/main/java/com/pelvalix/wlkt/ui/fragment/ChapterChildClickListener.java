/*
 * Adapts ExpandableListView child clicks to a ChapterTreeFragment, passing every argument
 * unchanged to its onChildClick.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class ChapterChildClickListener implements ExpandableListView.OnChildClickListener {

    private final ChapterTreeFragment fragment;

    private ChapterChildClickListener(ChapterTreeFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnChildClickListener create(ChapterTreeFragment fragment) {
        return new ChapterChildClickListener(fragment);
    }

    @Override public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                          int childPosition, long id) {
        // The fragment's return value is handed back as is, so returning true tells the list that
        // the fragment handled the click.
        return fragment.onChildClick(parent, v, groupPosition, childPosition, id);
    }
}
