/*
 * Forwards every click on the view it is attached to to the record activity's onSearchClick,
 * passing the clicked view along.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.view.View;

final class ClassRoomRecordClickListener implements View.OnClickListener {
    private final ClassRoomRecordActivity activity;

    private ClassRoomRecordClickListener(ClassRoomRecordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ClassRoomRecordActivity activity) {
        return new ClassRoomRecordClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSearchClick(view);
    }
}
