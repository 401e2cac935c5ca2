/*
 * Bridges the library's sync-receive-data-list completion to ListSyncHelper.onReceiveDataList. The
 * homework record and result callback are captured when the request is made. When onFinish fires,
 * the helper receives them first and the server result last, and no state is kept beyond these
 * three final fields.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import fcr.Assignment;
import fcr.InvokeResultOfSyncReceiveAssignmentDataListInfo;

final class HomeworkListHandler implements Assignment.SyncReceiveDataListHandler {
    private final ListSyncHelper createSync;
    private final HomeworkInfoBean record;
    private final HomeworkSyncManager.ResultCallback stage;

    private HomeworkListHandler(ListSyncHelper loopCall,
                                HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        this.createSync = loopCall;
        this.record = homeworkInfoBean;
        this.stage = resultCallback;
    }

    /**
     * The constructor is private, so this factory is the only way to obtain a handler, and it
     * returns the library interface type.
     */
    public static Assignment.SyncReceiveDataListHandler create(ListSyncHelper loopCall,
                                                               HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkListHandler(loopCall, homeworkInfoBean, resultCallback);
    }

    @Override
    public void onFinish(InvokeResultOfSyncReceiveAssignmentDataListInfo invokeResultOfSyncReceiveAssignmentDataListInfo) {
        // The server result is passed on unchecked, so onReceiveDataList must cope with null or
        // failed results.
        this.createSync.onReceiveDataList(this.record, this.stage, invokeResultOfSyncReceiveAssignmentDataListInfo);
    }
}
