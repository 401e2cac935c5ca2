/*
 * Forwards radio group selection changes to the detail activity's onTabChecked, giving it both the
 * group and the checked id.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.widget.RadioGroup;

final class RadioCheckForwarder implements RadioGroup.OnCheckedChangeListener {
    private final ClassRoomRecordDetailActivity activity;

    private RadioCheckForwarder(final ClassRoomRecordDetailActivity arg) {
        this.activity = arg;
    }

    public static RadioGroup.OnCheckedChangeListener of(final ClassRoomRecordDetailActivity arg) {
        RadioCheckForwarder lamb = new RadioCheckForwarder(arg);
        return (RadioGroup.OnCheckedChangeListener) lamb;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Holding the activity keeps it reachable for as long as the radio group keeps this
        // listener.
        this.activity.onTabChecked(group, checkedId);
    }
}
