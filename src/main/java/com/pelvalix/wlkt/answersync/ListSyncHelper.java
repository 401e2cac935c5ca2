package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.util.BackgroundTask;

import fcr.AnswerGuidItem;
import fcr.InvokeResultOfSyncReceiveAssignmentDataListInfo;

/**
 * The background task of HomeworkSyncManager.loadHomeworkInfo: it takes the server's answer and
 * comment guids of a homework and then the sync state of its answers.
 */
abstract class ListSyncHelper extends BackgroundTask {

    abstract void onReceiveDataList(HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback callback, InvokeResultOfSyncReceiveAssignmentDataListInfo invokeWhatever);

    abstract void onSyncStateReported(HomeworkInfoBean homeworkInfoBean, AnswerGuidItem guidItem, InvokeResultOfSyncReceiveAssignmentDataListInfo invokeWhatever, HomeworkSyncManager.ResultCallback callback, Boolean inSyncState, String code);
}
