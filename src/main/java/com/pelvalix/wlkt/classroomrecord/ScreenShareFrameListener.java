/*
 * Listens for completed screen-share frames and forwards each frame's string to the snapshot
 * detail activity's enableHandwriting, keeping the listener separate from the activity class.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.brirono.eastedu.questionview.IScreenShareViewListener;


final class ScreenShareFrameListener implements IScreenShareViewListener {
    private final SnapshotDetailActivity activity;

    private ScreenShareFrameListener(SnapshotDetailActivity snapshotDetailActivity) {
        this.activity = snapshotDetailActivity;
    }

    public static IScreenShareViewListener create(SnapshotDetailActivity snapshotDetailActivity) {
        return new ScreenShareFrameListener(snapshotDetailActivity);
    }

    @Override // com.brirono.eastedu.questionview.IScreenShareViewListener
    public void onFrameCompleted(String str) {
        activity.enableHandwriting(str);
    }
}
