/*
 * Pairs one remark bean with a WebView script result. When the value arrives, it is cast to String
 * and given to the activity's loadSnapshotLayer together with the remark captured at creation, so
 * each evaluation is tied to the snapshot it was made for.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.webkit.ValueCallback;

import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;


final class SnapshotRemarkCallback implements ValueCallback {
    private final SnapshotDetailActivity activity;
    private final ClassroomRemarkBean remark;

    private SnapshotRemarkCallback(SnapshotDetailActivity snapshotDetailActivity, ClassroomRemarkBean classroomRemarkBean) {
        this.activity = snapshotDetailActivity;
        this.remark = classroomRemarkBean;
    }

    public static ValueCallback create(SnapshotDetailActivity snapshotDetailActivity, ClassroomRemarkBean classroomRemarkBean) {
        return new SnapshotRemarkCallback(snapshotDetailActivity, classroomRemarkBean);
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        activity.loadSnapshotLayer(this.remark, (String) obj);
    }
}
