/*
 * Adapts ExpandableListView group clicks to a ChapterTreeFragment, passing all arguments through
 * to its onGroupClick.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class ChapterGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final ChapterTreeFragment fragment;

    private ChapterGroupClickListener(ChapterTreeFragment fragment) {
        this.fragment = fragment;
    }

    public static ExpandableListView.OnGroupClickListener create(ChapterTreeFragment fragment) {
        return new ChapterGroupClickListener(fragment);
    }

    @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                          long id) {
        // The result goes back unchanged; true marks the click handled, so the list skips its own
        // expand or collapse of the group.
        return fragment.onGroupClick(parent, v, groupPosition, id);
    }
}
