/*
 * Adapts the chapter selection popup's OnSelectListener to AssignmentBatchActivity, so that when a
 * selection is made the three lists and the flag go to submitMove unchanged and in the same order.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class AssignmentBatchForwarder implements ChapterSelectPopup.OnSelectListener {

    private final AssignmentBatchActivity activity;

    private AssignmentBatchForwarder(AssignmentBatchActivity activity) {
        this.activity = activity;
    }

    public static ChapterSelectPopup.OnSelectListener create(AssignmentBatchActivity activity) {
        return new AssignmentBatchForwarder(activity);
    }

    @Override
    public void onSelect(List list, List list2, List list3, boolean z) {
        activity.submitMove(list, list2, list3, z);
    }
}
