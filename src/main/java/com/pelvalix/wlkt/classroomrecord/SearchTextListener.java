/*
 * Sends the text entered in the search title bar to the activity's searchByKeyword when enter is
 * pressed.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

final class SearchTextListener implements SearchTitleBar.OnEnterClickListener {
    private final ClassRoomRecordActivity activity;

    private SearchTextListener(ClassRoomRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so listeners come only from here.
     */
    public static SearchTitleBar.OnEnterClickListener create(ClassRoomRecordActivity activity) {
        return new SearchTextListener(activity);
    }

    @Override
    public void onEnter(String s) {
        activity.searchByKeyword(s);
    }
}
