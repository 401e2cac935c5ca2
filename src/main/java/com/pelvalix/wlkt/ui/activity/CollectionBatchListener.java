/*
 * Chapter selection listener for CollectionListActivity that remembers one CollectionBean from
 * creation time; each selection calls handleAnswerResult with that bean first, followed by the
 * popup's three lists and flag.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class CollectionBatchListener implements ChapterSelectPopup.OnSelectListener {

    private final CollectionListActivity activity;
    /**
     * Captured once, so every selection made through this listener applies to this same bean.
     */
    private final CollectionBean bean;

    private CollectionBatchListener(CollectionListActivity activity, CollectionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static ChapterSelectPopup.OnSelectListener create(CollectionListActivity activity, CollectionBean bean) {
        return new CollectionBatchListener(activity, bean);
    }

    @Override
    public void onSelect(List list, List list2, List list3, boolean z) {
        activity.handleAnswerResult(bean, list, list2, list3, z);
    }
}
