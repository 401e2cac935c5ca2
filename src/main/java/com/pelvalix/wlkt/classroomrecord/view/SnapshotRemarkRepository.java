package com.pelvalix.wlkt.classroomrecord.view;

import io.reactivex.Observable;

import android.content.Context;

import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;

import java.util.List;

public interface SnapshotRemarkRepository {

    /**
     * SnapshotLoader passes its snapshot id as a string and continues its chain from the returned
     * Observable.
     */
    Observable<List<SnapshotRemarkBean>> loadRemarks(Context context, String snapshotId);

    List<SnapshotRemarkBean> getCachedRemarks(String snapshotId);

    void setSynced(String snapshotId, boolean synced);

    boolean hasRemarks(String snapshotId);
}
