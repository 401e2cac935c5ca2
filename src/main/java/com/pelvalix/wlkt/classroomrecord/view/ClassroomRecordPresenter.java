/*
 * Operations of a classroom record presenter: loading, submitting and uploading answers, querying
 * records by date range and page, searching, saving, renaming, removing and deleting records by
 * course code, and releasing resources. Six methods take a Context and a Callback: submits and
 * saves are typed with ClassroomRecordBean, while the query and upload use their invoke-result
 * types.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import fcr.InvokeResultOfAnswerGuidInfo;
import fcr.InvokeResultOfSyncPagedListOfUserClassRecordInfo;

import java.util.List;
import java.util.UUID;

public interface ClassroomRecordPresenter {

    void load();

    void submitAnswer(int questionType, UUID questionId, String answer, ClassroomRecordBean record, Context context, Callback<ClassroomRecordBean> callback);

    void submitRecords(int questionType, UUID questionId, List<UUID> codeList, Context context, Callback<ClassroomRecordBean> callback);

    /**
     * Takes an answer-guid result together with the id of the question it belongs to.
     */
    void handleAnswerResult(InvokeResultOfAnswerGuidInfo result, UUID questionId);

    /**
     * pageIndex and pageSize pick one page of the records between beginDate and endDate, both of
     * which are given as strings.
     */
    void queryRecords(String beginDate, String endDate, int pageIndex, int pageSize, Context context, Callback<InvokeResultOfSyncPagedListOfUserClassRecordInfo> callback);

    void searchRecords(List<UUID> courseCodes, SearchBean searchBean);

    void saveRecord(List<UUID> courseCodes, ClassroomRecordBean record, Context context, Callback<ClassroomRecordBean> callback);

    void saveRecords(List<UUID> courseCodes, List<ClassroomRecordBean> records, Context context, Callback<ClassroomRecordBean> callback);

    void removeRecord(UUID courseCode);

    void renameRecord(UUID courseCode, String title);

    void deleteRecord(UUID courseCode);

    void uploadAnswer(UUID record, String fileGuid, String call, Context context, Callback<InvokeResultOfAnswerGuidInfo> callback);

    void release();
}
