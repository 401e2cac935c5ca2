/*
 * Rename popup listener for CollectionListActivity that holds two lists given at creation; when a
 * rename is confirmed it calls handleMoveResult with both lists first, then the index, GUID,
 * category and name from the popup.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.RenamePopup;

import fcr.AnswerCollectCategory;

import java.util.List;
import java.util.UUID;

final class CollectionItemListener implements RenamePopup.OnRenameListener {

    private final CollectionListActivity activity;
    /**
     * Both lists are kept by reference, so handleMoveResult sees any changes made to them after
     * this listener was created.
     */
    private final List firstList;
    private final List secondList;

    private CollectionItemListener(CollectionListActivity activity, List list, List list2) {
        this.activity = activity;
        this.firstList = list;
        this.secondList = list2;
    }

    public static RenamePopup.OnRenameListener create(CollectionListActivity activity, List list, List list2) {
        return new CollectionItemListener(activity, list, list2);
    }

    @Override
    public void onRename(int i, UUID guid, AnswerCollectCategory category, String name) {
        activity.handleMoveResult(firstList, secondList, i, guid, category, name);
    }
}
