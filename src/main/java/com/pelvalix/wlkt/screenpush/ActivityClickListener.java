/*
 * Turns a click on the view it is attached to into a call to the activity's onShareClick, passing
 * the clicked view through; the constructor is private, so create is the only way to build one.
 */
package com.pelvalix.wlkt.screenpush;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final ClassroomScreenShareActivity activity;

    private ActivityClickListener(ClassroomScreenShareActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ClassroomScreenShareActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onShareClick(view);
    }
}
