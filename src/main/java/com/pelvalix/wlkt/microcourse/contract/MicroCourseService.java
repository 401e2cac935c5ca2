/*
 * Remote calls for the micro-course feature, with connect and disconnect alongside. Fetches for
 * teaching cases, message lists, messages, received case data and teacher info do not return
 * results. Answer submission and message sending work the same way. Each of these calls hands its
 * result to a Callback typed with the matching InvokeResult class.
 */
package com.pelvalix.wlkt.microcourse.contract;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.AttachmentClickItem;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.InvokeResultOfInt32;
import fcr.InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo;
import fcr.InvokeResultOfSyncReceiveTeachingCaseDataListInfo;
import fcr.InvokeResultOfTeacherInfo;
import fcr.MessageSendItem;

import java.util.List;
import java.util.UUID;

public interface MicroCourseService {

    void connect();

    /**
     * Takes the range bounds as strings, a mine-or-relation flag and a state, and delivers a paged
     * list of received teaching cases.
     */
    void fetchTeachingCases(String start, String end, int flagMineOrRelation, int state,
                            Callback<InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo> callback);

    void fetchMessageList(Integer state,
                          Callback<InvokeResultOfIListOfMessageInfo> callback);

    void fetchMessages(Integer caseState, UUID messageId, List<UUID> attachmentIds,
                       Callback<InvokeResultOfIListOfMessageInfo> callback);

    void fetchReceiveCaseData(Integer state, UUID caseId, String caseExtId,
                              Callback<InvokeResultOfSyncReceiveTeachingCaseDataListInfo> callback);

    void fetchTeacherInfo(Integer requestCode, Callback<InvokeResultOfTeacherInfo> callback);

    /**
     * Sends one answer with its question index, question ID, score, data type, a boolean flag and
     * a list of attachment click items; the outcome comes back as an InvokeResultOfBoolean.
     */
    void submitAnswer(Integer questionIndex, UUID questionId, Integer score,
                      Integer dataType, boolean flag, List<AttachmentClickItem> items,
                      Callback<InvokeResultOfBoolean> callback);

    void sendMessage(MessageSendItem item,
                     Callback<InvokeResultOfInt32> callback);

    void disconnect();

    /**
     * updateCoursewareRow and filterCoursewares return nothing and take no callback.
     */
    void updateCoursewareRow(MicroCoursewareBean bean);

    void filterCoursewares(List<UUID> ids, SearchBean searchBean);
}
