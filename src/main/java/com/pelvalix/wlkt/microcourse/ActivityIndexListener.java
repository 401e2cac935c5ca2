/*
 * Forwards each item click from an attachment popup to the given MicroCoursewareActivity by
 * calling seekTo with the clicked index. Instances come only from the static factory.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.microcourse.popup.AttachmentPopup;

final class ActivityIndexListener implements AttachmentPopup.ItemClickListener {
    private final MicroCoursewareActivity activity;

    private ActivityIndexListener(MicroCoursewareActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener keeps the activity reference for its whole lifetime.
     */
    public static AttachmentPopup.ItemClickListener create(MicroCoursewareActivity activity) {
        return new ActivityIndexListener(activity);
    }

    @Override
    public void onAttachmentSelected(int i) {
        activity.seekTo(i);
    }
}
