/*
 * Dismiss listener for an attachment popup. Each time the popup reports a dismissal, it calls
 * resetPlayback on the activity captured at creation.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.microcourse.popup.AttachmentPopup;

final class ResetPlaybackCallback implements AttachmentPopup.DismissListener {

    private final MicroCoursewareActivity activity;

    private ResetPlaybackCallback(MicroCoursewareActivity activity) {
        this.activity = activity;
    }

    public static AttachmentPopup.DismissListener create(MicroCoursewareActivity activity) {
        return new ResetPlaybackCallback(activity);
    }

    @Override
    public void onDismiss() {
        activity.resetPlayback();
    }
}
