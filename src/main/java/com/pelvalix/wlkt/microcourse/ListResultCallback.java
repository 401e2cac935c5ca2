/*
 * Connects a chapter selection popup to the courseware list activity. create captures the activity
 * and one courseware bean. Each selection callback passes the three selected lists and the flag,
 * together with that bean, to the activity's checkAndDownload.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

/**
 * Callback that forwards the selected lists for a courseware to the activity.
 */
final class ListResultCallback implements ChapterSelectPopup.OnSelectListener {

    private final MicroCoursewareListActivity activity;
    private final MicroCoursewareBean bean;

    private ListResultCallback(MicroCoursewareListActivity activity, MicroCoursewareBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static ChapterSelectPopup.OnSelectListener create(MicroCoursewareListActivity activity, MicroCoursewareBean bean) {
        return new ListResultCallback(activity, bean);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onSelect(List firstList, List secondList, List thirdList, boolean flag) {
        // The lists arrive untyped and are passed on unchanged, so their element types are
        // whatever the popup and checkAndDownload agree on.
        activity.checkAndDownload(bean, firstList, secondList, thirdList, flag);
    }
}
