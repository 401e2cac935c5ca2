/*
 * Holds one ClassRoomRecordActivity and passes each call of a(refreshView) straight on to that
 * activity's onPullRefresh with the same view; instances come only from create.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.android.pulltorefresh.library.PullToRefreshBase;

final class ClassRoomRecordRefreshListener implements PullToRefreshBase.e {
    private final ClassRoomRecordActivity activity ;
    private ClassRoomRecordRefreshListener(ClassRoomRecordActivity activity){
        this.activity = activity ;
    }
    public static PullToRefreshBase.e create(ClassRoomRecordActivity activity) {
        return new ClassRoomRecordRefreshListener(activity);
    }
    @Override
    public void a(PullToRefreshBase refreshView) {
        activity.onPullRefresh(refreshView) ;
    }
}
