/*
 * Passes each filter chosen in the search popup, as a keyword and value pair, to the activity's
 * applyPopupFilter.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;

final class ResourceItemClickListener implements SearchFilterPopup.FilterSelectedListener {
    private final ClassRoomRecordActivity activity;

    private ResourceItemClickListener(ClassRoomRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call; each one holds only the activity.
     */
    public static SearchFilterPopup.FilterSelectedListener create(ClassRoomRecordActivity activity) {
        return new ResourceItemClickListener(activity);
    }

    @Override
    public void onClick(String keyword, String value) {
        activity.applyPopupFilter(keyword, value);
    }
}
