/*
 * Adapts a two-argument result callback into ListSyncHelper.onSyncStateReported for one homework
 * answer item. create fixes the helper, the homework record, the answer item, the sync-list result
 * and the outer result callback. onResult appends the two delivered values and forwards
 * everything, so the helper can tie a reported state back to the record and item it belongs to.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import fcr.AnswerGuidItem;
import fcr.InvokeResultOfSyncReceiveAssignmentDataListInfo;

final class HomeworkAnswerCallback implements BiResultCallback {
    /**
     * Holds the AnswerGuidItem, which is passed to the helper right after the homework record.
     */
    private final AnswerGuidItem createSync;
    private final HomeworkInfoBean name;
    private final InvokeResultOfSyncReceiveAssignmentDataListInfo query;
    private final HomeworkSyncManager.ResultCallback stage;
    private final ListSyncHelper str;

    private HomeworkAnswerCallback(ListSyncHelper loopCall,
                                   HomeworkInfoBean homeworkInfoBean, AnswerGuidItem answerGuidItem,
                                   InvokeResultOfSyncReceiveAssignmentDataListInfo invokeResultOfSyncReceiveAssignmentDataListInfo, HomeworkSyncManager.ResultCallback resultCallback) {
        // The constructor order (helper, record, item, result, callback) is the same order that
        // onSyncStateReported receives them in.
        this.str = loopCall;
        this.name = homeworkInfoBean;
        this.createSync = answerGuidItem;
        this.query = invokeResultOfSyncReceiveAssignmentDataListInfo;
        this.stage = resultCallback;
    }

    public static BiResultCallback create(ListSyncHelper loopCall,
                                          HomeworkInfoBean homeworkInfoBean, AnswerGuidItem answerGuidItem,
                                          InvokeResultOfSyncReceiveAssignmentDataListInfo invokeResultOfSyncReceiveAssignmentDataListInfo,
                                          HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkAnswerCallback(loopCall, homeworkInfoBean, answerGuidItem, invokeResultOfSyncReceiveAssignmentDataListInfo, resultCallback);
    }

    @Override
    public void onResult(Object arg0, Object arg1) {
        // arg0 must be a Boolean and arg1 a String; any other type throws ClassCastException here
        // before the helper runs, while null passes both casts unchanged.
        this.str.onSyncStateReported(this.name, this.createSync, this.query, this.stage, (Boolean) arg0, (String) arg1);
    }
}
