/*
 * Keeps the local answer and remark (layer) tables in step with the server and serves them back to
 * callers. Pulls go through Answer.SyncAnswerList and Answer.SyncRemarkList into answerDao and
 * remarkDao. Reads rebuild AnswerBean objects from the stored JSON, fill in file paths and fetch
 * any files that fileService reports as missing. Pushes strip local file paths from remark data,
 * upload the files with fileService.saveFiles, store the result locally and then submit answers or
 * remarks through Answer. The package-private handle and sync methods each take the result of one
 * asynchronous step and start the next, and the end of the pull chain is reported through
 * messageHandler.
 */
package com.pelvalix.wlkt.answersync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.AnswerSmallParam;
import com.pelvalix.wlkt.bean.FindAnswerParamBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.SubmitAnswerParamBean;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.bean.SyncRemarkParamBean;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.AnswerDataSourcesDao;
import com.pelvalix.wlkt.database.AnswerRemarkDataInfoDao;
import com.pelvalix.wlkt.database.bean.AnswerDataSourcesBean;
import com.pelvalix.wlkt.database.bean.AnswerRemarkDataInfoBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.AnswerListUtils;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.Answer;
import fcr.AnswerInfo;
import fcr.AnswerRemarkDataInfo;
import fcr.AnswerRemarkItem;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfAnswerInfo;
import fcr.InvokeResultOfIListOfAnswerRemarkDataInfo;
import fcr.QuestionAnswerItem;
import fcr.QuestionAnswerStemItem;
import fcr.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

/**
 * Holds one user id and one Handler for its whole lifetime. An instance therefore belongs to the
 * user who was logged in when it was built, and to the thread that built it.
 */
public class AnswerSyncManager extends AnswerDataConverter implements AnswerRepository {
    /**
     * These are the what codes for messageHandler. MSG_SYNC_ANSWER carries a FindAnswerParamBean,
     * MSG_SYNC_REMARK carries a SyncRemarkParamBean, and MSG_SYNC_COMPLETED carries the listener
     * to finish.
     */
    static final int MSG_SYNC_ANSWER = 10;

    static final int MSG_SYNC_REMARK = 20;

    /**
     * Completion message; postSyncResult sets arg1 to 1 for true and 0 for false.
     */
    static final int MSG_SYNC_COMPLETED = 30;

    /**
     * Set once in the constructor to a FileManager. It is queried with needsDownload and
     * getFilePath, and drives loadFilesByIds for downloads and saveFiles for uploads.
     */
    private FileManageRepository fileService;

    /**
     * Answer rows. They are looked up by their Guid column in string form and written with
     * saveOrUpdateAll or save.
     */
    private final AnswerDataSourcesDao answerDao = new AnswerDataSourcesDao();

    /**
     * Remark rows. Their remarks column holds remark bytes kept as an ISO-8859-1 string, one
     * character per byte.
     */
    private final AnswerRemarkDataInfoDao remarkDao = new AnswerRemarkDataInfoDao();

    /**
     * Built with the no-argument Handler constructor, so it runs messages on the Looper of the
     * thread that constructs this manager, and that thread must have a Looper. Every completion
     * and every queued remark sync is delivered on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYNC_COMPLETED:
                    final BiResultCallback<Boolean, String> onLoadFinishedCallback = (BiResultCallback<Boolean, String>) msg.obj;
                    // The text passed on is always the literal true; only arg1 carries the
                    // outcome, so listeners must look at the Boolean.
                    onLoadFinishedCallback.onResult(msg.arg1 == 1, "true");
                    break;
                case MSG_SYNC_ANSWER:
                    FindAnswerParamBean bean = (FindAnswerParamBean) msg.obj;
                    // A null payload is dropped and no listener is called.
                    if (bean != null) {
                        List<AnswerBean> result;
                        // A missing answer list is reported as an empty list, never null; a
                        // present list goes through AnswerListUtils.normalizeAnswers first.
                        if (bean.getAnswerBeans() == null)
                            result = new ArrayList<>();
                        else
                            result = AnswerListUtils.normalizeAnswers(bean.getAnswerBeans());
                        bean.getOnFindAnswerListener().onResult(true, bean.getMessage(), result);
                    }
                    break;
                case MSG_SYNC_REMARK:
                    // Remark syncs queued by syncRemarkData start here, so on that path
                    // Answer.SyncRemarkList is called from the handler's thread.
                    syncRemarks((SyncRemarkParamBean) msg.obj);
                    break;
            }
        }
    };
    /**
     * The current user's id, read once at construction. syncLayerData compares server answers
     * against it, and submitAnswer sends it with every submission.
     */
    private final int userId;
    /**
     * Application context, used for the remote calls and for string resources.
     */
    final Context context;

    public AnswerSyncManager() {
        context = WLKTApplication.getContext();
        userId = UserInfo.getUserId(context);
        fileService = new FileManager();
    }

    /**
     * Starts the pull chain: asks the server for the answers and comments named in the guid item
     * within the begin and end times.
     */
    @Override
    public void syncAnswers(@NonNull SyncAnswerParamBean paramBean) {
        WlktLogger.logAnswerDataSources(" paramBean:" + paramBean.toString());
        final BiResultCallback<Boolean, String> onLoadFinishedListener2 = paramBean.getOnLoadFinishedListener2();
        try {
            WlktLogger.logAnswerDataSources("同步答案数据列表：" + JsonUtil.toJson(paramBean.getAnswerGuidItem()));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        List<UUID> commentGuidList = paramBean.getAnswerGuidItem().getCommentGuidList();
        List<UUID> answerGuidList = paramBean.getAnswerGuidItem().getAnswerGuidList();
        // When both guid lists are null or empty, nothing is requested. The listener gets false
        // with the parameter-error string, called directly on the caller's thread rather than
        // through messageHandler.
        if ((answerGuidList == null || answerGuidList.size() == 0) && (commentGuidList == null || commentGuidList.size() == 0)) {
            paramBean.getOnLoadFinishedListener2().onResult(false, context.getResources().getString(R.string.exception_parameter));
            WlktLogger.logAnswerDataSources("同步答案时 传入的 answerGuidItem 中无数据 sourceGuid：" + paramBean.getSourceGuid());
        } else {
            // SyncAnswersBridge receives this manager, the listener and paramBean, so the reply
            // keeps the context needed for the next step.
            Answer.SyncAnswerList(context, paramBean.getBeginTime(), paramBean.getEndTime(), paramBean.getAnswerGuidItem(), SyncAnswersBridge.create(this, onLoadFinishedListener2, paramBean));
        }
    }

/**
 * Wraps the server's answer reply, the listener and the parameters in SyncAnswerRunnable and hands
 * it to ThreadManager.execute instead of processing it inline.
 */
void syncAnswerInfoCallback(BiResultCallback onLoadFinishedListener2, @NonNull SyncAnswerParamBean paramBean, InvokeResultOfIListOfAnswerInfo data){
        ThreadManager.execute(SyncAnswerRunnable.create(this, data, onLoadFinishedListener2, paramBean));
    }

    /**
     * Stores the pulled answers, then starts the layer sync. A null reply, or one whose success
     * flag is null or false, ends the chain with false.
     */
    void handleAnswerInfoResult(InvokeResultOfIListOfAnswerInfo data, BiResultCallback onLoadFinishedListener2, @NonNull SyncAnswerParamBean paramBean) {
        if (data == null || data.getSuccess() == null || !data.getSuccess()) {
            postSyncResult(false, onLoadFinishedListener2);
        } else {
            List<AnswerInfo> answerInfos = data.getData();
            // A successful reply with no answers ends the chain with true, because there is
            // nothing left to store or to fetch layers for.
            if (answerInfos == null || answerInfos.size() <= 0) {
                postSyncResult(true, onLoadFinishedListener2);
            } else {
                try {
                    WlktLogger.logAnswerDataSources("同步答案数据列表：返回数据" + JsonUtil.toJson(answerInfos));
                } catch (IOException e) {
                    WlktLogger.logAnswerDataSourcesException(e);
                }
                List<AnswerDataSourcesBean> answerDataSourcesBeans = new ArrayList<>();
                for (AnswerInfo answerInfo : answerInfos) {
                    final String guid = answerInfo.getGuid().toString();
                    AnswerDataSourcesBean answerDataSourcesBean = null;
                    // A failed lookup is only logged, so toDataSource receives null, the same as
                    // for an answer with no local row.
                    try {
                        answerDataSourcesBean = queryAnswerByGuid(guid);
                    } catch (SQLException e) {
                        WlktLogger.logAnswerDataSourcesException(e);
                    }
                    answerDataSourcesBean = toDataSource(guid, answerInfo, answerDataSourcesBean);
                    answerDataSourcesBeans.add(answerDataSourcesBean);
                }

                // The whole batch is written at once. Only a successful write moves on to fetching
                // layer data; a failed write ends the chain with false.
                if (saveAnswersToDb(answerDataSourcesBeans)) {
                    syncLayerData(paramBean.isSyncOtherLayerData(), paramBean.getBeginTime(), paramBean.getEndTime(), answerInfos, onLoadFinishedListener2);
                } else {
                    postSyncResult(false, onLoadFinishedListener2);
                }
            }
        }
    }

    /**
     * 同步所有 answerInfos对中的 remark 数据 (包括是否自己的)
     *
     * @param isSyncOtherLayerData 是否更新别人的层数据
     * @param beginTime            开始时间
     * @param endTime              结束时间
     * @param answerInfos          答案列表
     * @param onLoadFinishListener 同步答案层数据回调
     */
    private void syncLayerData(boolean isSyncOtherLayerData, String beginTime, String endTime, List<AnswerInfo> answerInfos, BiResultCallback<Boolean, String> onLoadFinishListener) {
        WlktLogger.logAnswerDataSources("分流同步层数据 isSyncOtherLayerData：" + isSyncOtherLayerData + " beginTime:" + beginTime + " endTime:" + endTime + " answerInfos:" + answerInfos);
        List<AnswerInfo> myAnswers = new ArrayList<>();
        List<AnswerInfo> otherAnswers = new ArrayList<>();
        Integer userId;
        // An answer whose userId is 0 or equals this user's id counts as the user's own; a null
        // userId counts as someone else's. Example with this user 42: ids 42, 0, 7 and null split
        // into own {42, 0} and others {7, null}.
        for (AnswerInfo answerInfo : answerInfos) {
            userId = answerInfo.getUserId();
            WlktLogger.logAnswerDataSources(" userId:" + userId);
            if (userId != null && ((userId == 0) ||
                    this.userId == userId)) {
                myAnswers.add(answerInfo);
            } else {
                otherAnswers.add(answerInfo);
            }
        }
        try {
            WlktLogger.logAnswerDataSources(" 同步层数据 myAnswers:" + JsonUtil.toJson(myAnswers));
            WlktLogger.logAnswerDataSources(" 同步层数据 otherAnswers:" + JsonUtil.toJson(otherAnswers));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For the user's own answers the flag passed is the caller's isSyncOtherLayerData; other
        // users' answers always pass true.
        List<UUID> myAnswerGuids = collectRemarkGuids(myAnswers, isSyncOtherLayerData);
        List<UUID> otherAnswerGuids = collectRemarkGuids(otherAnswers, true);
        WlktLogger.logAnswerDataSources(" syncLayerData myAnswerGuids:" + myAnswerGuids + "\n otherAnswerGuids:" + otherAnswerGuids);
        // Own layers are fetched first, within the time window. The other users' guids travel with
        // SyncResultBridge for the second step, which uses empty begin and end strings. With no
        // guids at all, the chain ends with true.
        if (myAnswerGuids.size() > 0) {
            //先同步自己的层数据，然后再同步别人的层数据
            WlktLogger.logAnswerDataSources("同步讲评和自己的层数据");
            syncRemarkData(beginTime, endTime, myAnswerGuids, SyncResultBridge.create(this, otherAnswerGuids, onLoadFinishListener));
        } else if (otherAnswerGuids.size() > 0) {
            WlktLogger.logAnswerDataSources("不需要同步自己的层数据 -> 同步别人的层数据");
            // With no own guids, other users' layers are fetched straight away, also with empty
            // begin and end strings.
            syncRemarkData("", "", otherAnswerGuids, ChangeResultBridge.create(this, onLoadFinishListener));
        } else {
            WlktLogger.logAnswerDataSources("不需要同步层数据");
            postSyncResult(true, onLoadFinishListener);
        }
    }

/**
 * Second step of the layer sync. A failed own sync, or an empty list of other guids, ends the
 * chain with the own result. Otherwise other users' layers are requested with empty times, and
 * that request's result becomes the final one.
 */
void handleOwnLayerSynced(List otherAnswerGuids, BiResultCallback onLoadFinishListener, Boolean syncResult1, String msg){
        WlktLogger.logAnswerDataSources("同步自己的层数据成功：" + syncResult1);
        if (!syncResult1 || otherAnswerGuids.size() <= 0) {
            postSyncResult(syncResult1, onLoadFinishListener);
        } else {
            WlktLogger.logAnswerDataSources("同步别人的层数据");
            syncRemarkData("", "", otherAnswerGuids, DeleteResultBridge.create(this, onLoadFinishListener));
        }
    }

    /**
     * Ends the chain with the result of syncing other users' layers; msg is ignored.
     */
    void handleOtherLayerSynced(BiResultCallback onLoadFinishListener, Boolean syncResult2, String msg) {
        WlktLogger.logAnswerDataSources("同步别人的层数据成功：" + syncResult2);
        postSyncResult(syncResult2, onLoadFinishListener);
    }

    /**
     * Behaves exactly as handleOtherLayerSynced: it logs and ends the chain with syncResult2,
     * ignoring msg.
     */
    void handleOtherLayerSyncedFallback(BiResultCallback onLoadFinishListener, Boolean syncResult2, String msg){
        WlktLogger.logAnswerDataSources("同步别人的层数据成功：" + syncResult2);
        postSyncResult(syncResult2, onLoadFinishListener);
    }

    /**
     * @param beginTime            开始时间
     * @param endTime              结束时间
     * @param remarkGuids          同步层数据
     * @param onLoadFinishListener 同步回调
     */
    private void syncRemarkData(String beginTime, String endTime, List<UUID> remarkGuids, BiResultCallback<Boolean, String> onLoadFinishListener) {
        // Queues the request on messageHandler instead of calling syncRemarks directly. The remote
        // call is then made from the handler's thread even when this runs on a worker thread.
        WlktLogger.logAnswerDataSources("syncRemarkData answerGuids:" + remarkGuids);
        Message message = new Message();
        message.what = MSG_SYNC_REMARK;
        message.obj = new SyncRemarkParamBean(beginTime, endTime, remarkGuids, onLoadFinishListener);
        messageHandler.sendMessage(message);
    }

    /**
     * Sends the outcome to the handler's thread, where MSG_SYNC_COMPLETED calls the listener.
     * Every end of the pull chain after a server reply passes through here.
     */
    private void postSyncResult(boolean data, BiResultCallback<Boolean, String> onLoadFinishListener2) {
        Message message = new Message();
        message.obj = onLoadFinishListener2;
        message.what = MSG_SYNC_COMPLETED;
        message.arg1 = data ? 1 : 0;
        messageHandler.sendMessage(message);
    }

    @Override
    public void syncRemarks(SyncRemarkParamBean paramBean) {
        WlktLogger.logAnswerDataSources("同层数据参数 SyncRemarkParamBean：" + paramBean.toString());
        String beginTime = paramBean.getBeginTime();
        String endTime = paramBean.getEndTime();
        List<UUID> remarkGuids = paramBean.getRemarkGuids();
        BiResultCallback<Boolean, String> onLoadFinishListener = paramBean.getOnLoadFinishListener();
        WlktLogger.logAnswerDataSources(" beginTime:" + beginTime + " endTime:" + endTime + " remarkGuids:" + remarkGuids);
        Answer.SyncRemarkList(context, beginTime, endTime, remarkGuids, RemarkListBridge.create(this, onLoadFinishListener));
    }

/**
 * Wraps the remark reply and the listener in RemarkSyncRunnable and hands it to
 * ThreadManager.execute.
 */
void syncRemarkCallback(BiResultCallback onLoadFinishListener, InvokeResultOfIListOfAnswerRemarkDataInfo data){
        ThreadManager.execute(RemarkSyncRunnable.create(this, data, onLoadFinishListener));
    }

    /**
     * Stores pulled remark data and ends the chain with whether it was stored. Unlike the answer
     * pull, a null or empty remark list counts as failure here, so a guid list that yields no
     * remarks reports false.
     */
    void handleRemarkDataResult(InvokeResultOfIListOfAnswerRemarkDataInfo data, BiResultCallback onLoadFinishListener) {
        if (data == null) {
            WlktLogger.logAnswerDataSources("data == null");
            postSyncResult(false, onLoadFinishListener);
        } else if (data.getSuccess() == null || !data.getSuccess()) {
            WlktLogger.logAnswerDataSources("data.getSuccess() == null || !data.getSuccess()");
            postSyncResult(false, onLoadFinishListener);
        } else {
            List<AnswerRemarkDataInfo> remarkDataInfos = data.getData();
            if (remarkDataInfos == null || remarkDataInfos.size() <= 0) {
                WlktLogger.logAnswerDataSources("remarkDataInfos.size() <= 0");
                postSyncResult(false, onLoadFinishListener);
            } else {
                try {
                    WlktLogger.logAnswerDataSources("同步笔记数据列表：返回笔记信息列表----" + JsonUtil.toJson(remarkDataInfos));
                } catch (IOException e) {
                    WlktLogger.logAnswerDataSourcesException(e);
                }
                // An empty conversion result skips the save and reports false.
                List<AnswerRemarkDataInfoBean> remarkDataBeans = toRemarkDataBeans(remarkDataInfos);
                boolean syncResult = false;
                if (remarkDataBeans.size() > 0 && saveRemarksToDb(remarkDataBeans)) {
                    syncResult = true;
                }
                WlktLogger.logAnswerDataSources("保存层数据是否成功：" + syncResult);
                postSyncResult(syncResult, onLoadFinishListener);
            }
        }
    }

    /**
     * 提交笔记到服务器
     *
     * @param uploadRemarks         上传的笔记
     * @param onLoadFinishListener2 提交回调
     */
    private void submitRemarks(List<AnswerRemarkItem> uploadRemarks, BiResultCallback<Boolean, String> onLoadFinishListener2) {
        try {
            WlktLogger.logAnswerDataSources(" input:" + JsonUtil.toJson(uploadRemarks));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        // Items whose data is null are left out of the submission.
        List<AnswerRemarkItem> submitRemarks = new ArrayList<>();
        for (int i = 0; i < uploadRemarks.size(); i++) {
            AnswerRemarkItem item = uploadRemarks.get(i);
            if (item.getData() != null) {
                submitRemarks.add(item);
            }
        }
        try {
            WlktLogger.logAnswerDataSources(" input:" + JsonUtil.toJson(uploadRemarks));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        // Only an empty input list short-circuits: the listener, if any, gets true with a fixed
        // text and nothing is sent.
        if (uploadRemarks.size() == 0) {
            if (onLoadFinishListener2 != null) {
                onLoadFinishListener2.onResult(true, "input.size() == 0");
            }
        } else {
            Answer.SubmitRemarks(context, submitRemarks, SubmitRemarksCallback.create(this, onLoadFinishListener2));
        }
    }

/**
 * Success requires a non-null true flag from the server; the text is the server's message followed
 * by its description. A null reply reports false with the network-error string. With a null
 * listener nothing is reported.
 */
void handleSubmitRemarksResult(BiResultCallback onLoadFinishListener2, InvokeResultOfBoolean data){
        try {
            WlktLogger.logAnswerDataSources(" SubmitRemarks data:" + JsonUtil.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (onLoadFinishListener2 != null) {
            if (data != null) {
                onLoadFinishListener2.onResult(data.getSuccess() != null && data.getSuccess(), data.getMessage() + data.getDescription());
            } else {
                onLoadFinishListener2.onResult(false, context.getResources().getString(R.string.exception_network));
            }
        }
    }

    /**
     * Sends the prepared stem items with this user's id, the source, the source guid and the used
     * time. The reply goes with the parameters to SubmitAnswerCallback.
     */
    private void submitAnswer(@NonNull SubmitAnswerParamBean answerParamBean) {
        WlktLogger.logAnswerDataSources(" mUserId：" + userId + " source:" + answerParamBean.getSource() + " sourceGuid:" + answerParamBean.getSourceGuid() + " useTime:" + answerParamBean.getUsedTime());
        try {
            WlktLogger.logAnswerDataSources(" sendAnswer 提交答案:转换的数据 " + JsonUtil.toJson(answerParamBean.getQuestionAnswerStemItem()));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        Answer.Submit(context, userId, answerParamBean.getSource(), answerParamBean.getSourceGuid(), answerParamBean.getUsedTime(), answerParamBean.getQuestionAnswerStemItem(), SubmitAnswerCallback.create(this, answerParamBean));
    }

/**
 * Turns the submit reply into one call to the parameters' finish listener. A null reply reports
 * false with the network-error string. A failure whose description contains the text for an answer
 * submitted again (答案重复提交) counts as success; any other failure reports false.
 */
void handleSubmitAnswerResult(@NonNull SubmitAnswerParamBean answerParamBean, InvokeResultOfBoolean data){
        if (data != null) {
            try {
                WlktLogger.logAnswerDataSources(" Submit finished data:" + JsonUtil.toJson(data));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (data.getSuccess() == null || !data.getSuccess()) {
                String errorMessage = data.getDescription();
                if(errorMessage != null && errorMessage.contains("答案重复提交")){
                    // The reply object itself is rewritten before the listener is called: success,
                    // code 1, the processing-succeeded string, data true and no description.
                    data.setSuccess(true);
                    data.setCode(1);
                    data.setMessage(context.getResources().getString(R.string.data_processing_successfully));
                    data.setData(true);
                    data.setDescription(null);
                    answerParamBean.getOnLoadFinishListener().onResult(true, data.getMessage() + data.getDescription());
                }else{
                    answerParamBean.getOnLoadFinishListener().onResult(false, data.getMessage() + data.getDescription());
                }
            } else {
                answerParamBean.getOnLoadFinishListener().onResult(true, data.getMessage() + data.getDescription());
            }
        } else {
            answerParamBean.getOnLoadFinishListener().onResult(false, context.getResources().getString(R.string.exception_network));
        }
    }

    /**
     * Runs the lookup through DeferredAnswerLoad and ThreadManager.execute. The callback gets a
     * status, a message and the answers. Statuses used in this class are 1 for loaded, 2 for a
     * failed file download and 3 from handlerError.
     */
    @Override
    public void loadAnswers(@NonNull List<UUID> guidList, TriResultCallback<Integer, String, List<AnswerBean>> callback) {
        ThreadManager.execute(DeferredAnswerLoad.create(this,guidList,callback));
    }

/**
 * Reads each guid's row and converts the rows that exist, collecting every remark file guid along
 * the way. answerDataSourceList keeps one entry per guid, null for a missing row, while
 * answerBeans holds only the found answers. Example: guids A, B and C with B missing give sources
 * [a, null, c] and beans [a', c'].
 */
void loadAnswersByGuids(@NonNull List guidList, TriResultCallback callback) {
        List<AnswerDataSourcesBean> answerDataSourceList = new ArrayList<>();
        List<AnswerBean> answerBeans = new ArrayList<>();
        List<UUID> needDownLoadFileGuids = new ArrayList<>();
        try {
            AnswerDataSourcesBean answerDataSourcesBean;
            for (UUID guid : (List<UUID>) guidList) {
                answerDataSourcesBean = queryAnswerByGuid(guid.toString());
                answerDataSourceList.add(answerDataSourcesBean);
                if (answerDataSourcesBean != null)
                    answerBeans.add(convertToAnswerBean(answerDataSourcesBean, needDownLoadFileGuids));
            }
        } catch (Exception e) {
            // Any exception abandons the whole load: no partial list is returned, and
            // ErrorNotifier is posted only when there is a callback.
            WlktLogger.logAnswerDataSources(Log.getStackTraceString(e));
            if (callback != null) {
                ThreadManager.postToMain(ErrorNotifier.create(callback, e));
            }
            return;
        }
        try {
            WlktLogger.logAnswerDataSources("查询到的答案:" + JsonUtil.toJson(answerBeans));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSources(Log.getStackTraceString(e));
        }
        WlktLogger.logAnswerDataSources("层文件下载 resGuid：" + needDownLoadFileGuids);
        // With no files referenced, the converted beans are posted as they are. Otherwise
        // SyncRunnable is posted to the main thread with all three lists, even when callback is
        // null.
        if (needDownLoadFileGuids.size() <= 0) {
            if (callback != null) {
                ThreadManager.postToMain(ListNotifier.create(callback, answerBeans));
            }
        } else{
            ThreadManager.postToMain(SyncRunnable.create(this, answerDataSourceList, answerBeans, needDownLoadFileGuids, callback));
        }
    }

    /**
     * Reports status 3 with the exception's message and no answers; callback must be non-null.
     */
    static void handlerError(TriResultCallback callback, Exception e) {
        callback.onResult(3, e.getMessage(), null);
    }

    /**
     * Reports status 1 with no message and the given answers; callback must be non-null.
     */
    static void notifyUploadList(TriResultCallback callback, List answerBeans) {
        callback.onResult(1, null, answerBeans);
    }

/**
 * Package-private entry to downloadFilesAfterGetAnswer, taking raw list types.
 */
void downloadAnswerFiles(List answerDataSourceList, List answerBeans, List needDownLoadFileGuids, TriResultCallback callback){
        downloadFilesAfterGetAnswer(answerDataSourceList,answerBeans, needDownLoadFileGuids,callback);
    }

    /**
     * 加载答案后下载本地不存在的文件
     *
     * @param answerDataSourceList 从本地数据库查询得到的答案集合
     * @param answerBeans          转换层文件到本地uri位置后的答案集合
     * @param needDownLoadFileGuids      待下载的guid集合
     */
    private void downloadFilesAfterGetAnswer(final List<AnswerDataSourcesBean> answerDataSourceList, final List<AnswerBean> answerBeans, List<UUID> needDownLoadFileGuids,
                                             final TriResultCallback<Integer/*status*/, String/*message*/, List<AnswerBean>/*answerBeans*/> callback1) {
        final List<UUID> needDownLoadFileIds = new ArrayList<>();
        boolean isALLAvailable = true;
        // Only guids that fileService.needsDownload reports are fetched. A guid repeated in the
        // input is checked, and can be queued, once per occurrence.
        for (UUID fileId : needDownLoadFileGuids) {
            if (fileService.needsDownload(fileId)) {
                needDownLoadFileIds.add(fileId);
                isALLAvailable = false;
                continue;
            }
            WlktLogger.logAnswerDataSources(" 无需下载 -> guid:" + fileId);
        }
        WlktLogger.logAnswerDataSources("downLoadFilesAfterGetAnswer isALLAvailable：" + isALLAvailable + "\n needDownLoadFileGuids:" + needDownLoadFileIds);
        // The download starts only when at least one file is queued. Otherwise the beans built
        // earlier are returned at once with status 1 and a null message.
        if (!isALLAvailable && needDownLoadFileIds.size() > 0) {
            fileService.loadFilesByIds(needDownLoadFileIds, new FileManageListener() {
                @Override
                public void onProgress(double v) {

                }

                @Override
                public void onFilesLoaded(boolean isSuccess, List<FileManageDataBean> dataBeans, String message) {
                    WlktLogger.logAnswerDataSources("downLoadFilesAfterGetAnswer：" + (isSuccess ? "成功" : "失败"));
                    // A failed download still hands back the beans built before it, with status 2
                    // and the sync-failed string.
                    if (!isSuccess) {
                        if (callback1 != null) {
                            callback1.onResult(2, context.getString(R.string.sync_data_failed), answerBeans);
                        }
                    } else {
                        // After a successful download the beans are rebuilt on a BackgroundTask,
                        // so each remark file's path is looked up again through
                        // fileService.getFilePath.
                        ThreadManager.execute(new BackgroundTask() {
                            private String message = "";
                            @Override
                            protected void onPostExecute(Object obj) {
                                // Routes the list returned by doInBackground to onAnswersBuilt.
                                onAnswersBuilt((List<AnswerBean>) obj);
                            }

                            @Override
                            protected Object doInBackground() {
                                return buildAnswers();
                            }

                            protected List<AnswerBean> buildAnswers() {
                                // Clears and refills the same answerBeans list the caller passed
                                // in, from the non-null source rows. toAnswerBean passes no guid
                                // list, so no further downloads are collected.
                                answerBeans.clear();
                                for (AnswerDataSourcesBean answerDataSourcesBean : answerDataSourceList) {
                                    if (answerDataSourcesBean != null)
                                        answerBeans.add(toAnswerBean(answerDataSourcesBean));
                                }
                                return answerBeans;
                            }

                            // Calls the base onPostExecute first, then reports status 1 with an
                            // empty message.
                            protected void onAnswersBuilt(List<AnswerBean> aBeans) {
                                // 主线程回调
                                super.onPostExecute(aBeans);
                                if (callback1 != null) {
                                    callback1.onResult(1, message, aBeans);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            if (callback1 != null) {
                callback1.onResult(1, null, answerBeans);
            }
        }
    }

    /**
     * Converts without collecting file guids, so no download follows from this path.
     */
    private AnswerBean toAnswerBean(AnswerDataSourcesBean bean) {
        return convertToAnswerBean(bean, null);
    }

    /**
     * 将数据库对应的数据转换为本地可用的Bean类  答案
     *
     * @param answerDataSourcesBean 数据库对应的数据
     * @return convertDataToAnswerBean 本地可用的Bean类
     */
    private AnswerBean convertToAnswerBean(AnswerDataSourcesBean answerDataSourcesBean, List<UUID> needDownLoadFileGuids) {
        try {
            WlktLogger.logAnswerDataSources("将数据库对应的数据转换为本地可用的Bean类 answerDataSourcesBean：" + JsonUtil.toJson(answerDataSourcesBean));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        AnswerBean convertDataToAnswerBean = new AnswerBean();
        convertDataToAnswerBean.setClassId(answerDataSourcesBean.getClassId());
        convertDataToAnswerBean.setClassified(answerDataSourcesBean.getClassified());
        convertDataToAnswerBean.setGuid(answerDataSourcesBean.getGuid());
        convertDataToAnswerBean.setQuestionGuid(answerDataSourcesBean.getQuestionGuid());
        convertDataToAnswerBean.setSourceGuid(answerDataSourcesBean.getSourceGuid());
        convertDataToAnswerBean.setUserId(answerDataSourcesBean.getUserId());
        convertDataToAnswerBean.setUserName(answerDataSourcesBean.getUserName());
        convertDataToAnswerBean.setUpdateTime(answerDataSourcesBean.getUpdateTime());
        convertDataToAnswerBean.setSendUserId(answerDataSourcesBean.getSendUserId());
        convertDataToAnswerBean.setSendUserName(answerDataSourcesBean.getSendUserName());
        convertDataToAnswerBean.setCollect(answerDataSourcesBean.getCollect());
        convertDataToAnswerBean.setType(answerDataSourcesBean.getType());
        // If parsing the data list or filling any remark throws, for example on a null remark
        // list, the error is logged. The bean is then returned with its plain fields but no data
        // list.
        try {
            // 获取答案的数据集合
            ArrayList<AnswerDataInfoBean> answerDataInfoBeans = JsonUtil.fromJsonType(answerDataSourcesBean.getDataList(),
                    new TypeReference<ArrayList<AnswerDataInfoBean>>() {
                    });
            for (AnswerDataInfoBean answerDataInfoBean : answerDataInfoBeans) {
                // 获取答案数据对应的笔记集合
                List<AnswerRemarkInfoBean> remarkInfoBeans = answerDataInfoBean.getRemarkList();
                WlktLogger.logAnswerDataSources("index:" + answerDataInfoBean.getIndex());
                for (AnswerRemarkInfoBean remarkInfoBean : remarkInfoBeans) {
                    // Passing needDownLoadFileGuids through lets fillRemarkFiles append each file
                    // guid it finds; a null list collects nothing.
                    fillRemarkFiles(remarkInfoBean, needDownLoadFileGuids);
                }
            }
            convertDataToAnswerBean.setDataList(answerDataInfoBeans);
        } catch (Exception e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        return convertDataToAnswerBean;
    }

    @Override
    public AnswerRemarkInfoBean loadRemarkInfo(String guid, int type) throws IOException, SQLException {
        AnswerRemarkInfoBean answerRemarkInfoBean = new AnswerRemarkInfoBean();
        answerRemarkInfoBean.setGuid(guid);
        answerRemarkInfoBean.setRemarkType(type);
        return fillRemarkFiles(answerRemarkInfoBean, null);
    }

    /**
     * 填充文件guid字段对应的文件路径
     *
     * @param remarkInfoBean         答案数据笔记
     * @param needDownLoadFileGuids 需要下载的文件guid集合
     * @return answerRemarkInfoBean 答案数据笔记
     */
    private AnswerRemarkInfoBean fillRemarkFiles(AnswerRemarkInfoBean remarkInfoBean, List<UUID> needDownLoadFileGuids) throws IOException, SQLException {
        // 获取笔记数据
        AnswerRemarkDataInfoBean remarkDataInfoBean = queryRemarkByGuid(remarkInfoBean.getGuid());
        // Starts empty, so a missing row or a null remarks column yields zero bytes rather than
        // null.
        byte[] remark = new byte[0];
        if (remarkDataInfoBean != null) {
            if (remarkDataInfoBean.getRemarks() != null) {
                // ISO-8859-1 maps each stored character back to the single byte it came from, so
                // the original bytes return unchanged.
                remark = remarkDataInfoBean.getRemarks().getBytes("ISO-8859-1");
                final QuestionSaveAnswerRemarks questionSaveAnswerRemarks = QuestionAnswerConverter.parseRemarks(remark);
                // Remarks without files keep their stored bytes untouched; the data is rebuilt
                // only when files exist.
                if (questionSaveAnswerRemarks != null && questionSaveAnswerRemarks.getFilesList() != null && questionSaveAnswerRemarks.getFilesList().size() > 0) {
                    for (QuestionSaveAnswerRemarksFiles resFile : questionSaveAnswerRemarks.getFilesList()) {
                        // Files with an empty id are skipped: their path stays as stored and they
                        // are not queued for download.
                        if (!TextUtils.isEmpty(resFile.getId())) {
                            UUID resGuid = UUID.fromString(resFile.getId());
                            resFile.setPath(fileService.getFilePath(resGuid)); // 转换层文件到本地uri位置
                            if (needDownLoadFileGuids != null) {
                                // 获取需要下载的文件id集合
                                needDownLoadFileGuids.add((resGuid));
                            }
                        }
                    }
                    // 重新获取填充了本地路径数据的答案笔记
                    remark = Utils.StringToZip(JsonUtil.toJson(questionSaveAnswerRemarks));
                }
            }
        }
        remarkInfoBean.setRemarks(remark);
        WlktLogger.logAnswerDataSources(" type:" + remarkInfoBean.getRemarkType() + " remarkInfoBean:" + Utils.ZipToString(remarkInfoBean.getRemarks()));
        return remarkInfoBean;
    }

    @Override
    public boolean saveStemAnswers(String sourceGuid, List<QuestionAnswerStemItem> questionAnswerStemItems, int loginUserId) throws IOException, SQLException {
        WlktLogger.logAnswerDataSources("uId:" + loginUserId + " sourceGuid：" + sourceGuid + " questionAnswerStemItems:" + JsonUtil.toJson(questionAnswerStemItems));
        boolean status = false;
        if (questionAnswerStemItems != null && questionAnswerStemItems.size() != 0 && !TextUtils.isEmpty(sourceGuid)) {
            WlktLogger.logAnswerDataSources("saveAnswer: " + JsonUtil.toJson(questionAnswerStemItems));
            List<AnswerDataSourcesBean> answers = new ArrayList<>();
            List<AnswerRemarkDataInfo> listRemarkData = new ArrayList<>();
            for (QuestionAnswerStemItem questionAnswerStemItem : questionAnswerStemItems) {
                final List<QuestionAnswerItem> questionAnswerItems = questionAnswerStemItem.getAnswerList();
                UUID guid = questionAnswerStemItem.getAnswerGuid();
                List<Integer> indexList = new ArrayList<>();
                SparseArray<AnswerDataInfoBean> datas = new SparseArray<>();
                AnswerDataSourcesBean answerDataSourcesBean = queryAnswerByGuid(guid.toString());
                // A new row gets only the user, source, question and answer guids. An existing row
                // has its data list parsed into datas, keyed by index.
                if (answerDataSourcesBean == null) {
                    WlktLogger.logAnswerDataSources("saveAnswer: 本地未查询到答案：本地第一次保存");
                    answerDataSourcesBean = new AnswerDataSourcesBean();
                    UUID questionGuid = questionAnswerStemItem.getQuestionGuid();
                    answerDataSourcesBean.setUserId(loginUserId);
                    answerDataSourcesBean.setSourceGuid(sourceGuid);
                    answerDataSourcesBean.setQuestionGuid(questionGuid.toString());
                    answerDataSourcesBean.setGuid(guid.toString());
                } else {
                    List<AnswerDataInfoBean> answerDataInfoBeans = JsonUtil.fromJsonType(answerDataSourcesBean.getDataList(),
                            new TypeReference<ArrayList<AnswerDataInfoBean>>() {
                            });
                    if (answerDataInfoBeans != null) {
                        for (AnswerDataInfoBean bean : answerDataInfoBeans) {
                            int index = bean.getIndex();
                            // indexList keeps each index once, in first-seen order. A later entry
                            // with the same index replaces the earlier one in datas.
                            if (!indexList.contains(index)) {
                                indexList.add(index);
                            }
                            datas.put(index, bean);
                        }
                    }
                }
                // Each submitted item updates the entry for its index, or creates one at the end
                // of the order, and its answer data is queued as a remark under its own data guid.
                // Example: stored indexes 2 then 0, with items for 0 and 5, leave the order 2, 0,
                // 5, with 0 updated in place and 5 new.
                for (QuestionAnswerItem answerItem : questionAnswerItems) {
                    int index = answerItem.getIndex();
                    AnswerDataInfoBean dataInfoBean = datas.get(index);
                    if (dataInfoBean == null) {
                        if (!indexList.contains(index)) {
                            indexList.add(index);
                        }
                        dataInfoBean = new AnswerDataInfoBean();
                        datas.put(index, dataInfoBean);
                    }
                    applyItem(dataInfoBean, answerItem);
                    AnswerRemarkDataInfo remarkDataInfo = new AnswerRemarkDataInfo();
                    remarkDataInfo.setGuid(answerItem.getAnswerDataGuid());
                    remarkDataInfo.setRemarks(answerItem.getAnswerData());
                    listRemarkData.add(remarkDataInfo);
                }
                List<AnswerDataInfoBean> data1 = new ArrayList<>();
                // The stored list is rebuilt in indexList order, and contains skips a bean already
                // added.
                for (Integer aInt : indexList) {
                    AnswerDataInfoBean dataInfoBean = datas.get(aInt);
                    if (dataInfoBean != null) {
                        if (!data1.contains(dataInfoBean)) {
                            data1.add(dataInfoBean);
                        }
                    }
                }
                String strDatas = JsonUtil.toJson(data1);
                answerDataSourcesBean.setDataList(strDatas);
                answers.add(answerDataSourcesBean);
            }
            if (answers.size() == 1) {
                WlktLogger.logAnswerDataSources("saveAnswer已拼接好保存到数据库的答案数据(单题才保存，首次进入答题会创建多个空答案进行保存)：" + JsonUtil.toJson(toAnswerBean(answers.get(0))));
            }
            status = saveAnswersToDb(answers) && encodeRemarks(listRemarkData);
        } else {
            WlktLogger.logAnswerDataSources("saveAnswer参数有误：sourceGuid：" + sourceGuid + "   questionAnswerStemItems" + (questionAnswerStemItems == null ? "对象null" : (".size" + questionAnswerStemItems.size())));
        }
        return status;
    }

    /**
     * 将笔记数据转换成数据库能保存的格式
     *
     * @param answerRemarkDataInfoList 笔记数据
     * @return 数据库能保存的笔记数据
     */
    private List<AnswerRemarkDataInfoBean> toRemarkDataBeans(List<AnswerRemarkDataInfo> answerRemarkDataInfoList) {
        List<AnswerRemarkDataInfoBean> answerRemarkDataInfoBeanList = new ArrayList<>();
        try {
            WlktLogger.logAnswerDataSources("将笔记数据转换成数据库能保存的格式 remarkDataInfos：" + JsonUtil.toJson(answerRemarkDataInfoList));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        for (AnswerRemarkDataInfo remarkDataInfo : answerRemarkDataInfoList) {
            AnswerRemarkDataInfoBean answerRemarkDataInfoBean = new AnswerRemarkDataInfoBean();
            answerRemarkDataInfoBean.setGuid(remarkDataInfo.getGuid().toString());
            byte[] remarks = remarkDataInfo.getRemarks();
            try {
                // A failed conversion clears every bean collected so far and skips that item; the
                // loop then goes on with the remaining items.
                String remarkStr = new String(remarks, "ISO-8859-1");
                WlktLogger.logClassroomRecord(" remarkStr:" + remarkStr);
                answerRemarkDataInfoBean.setRemarks(remarkStr);
                answerRemarkDataInfoBeanList.add(answerRemarkDataInfoBean);
            } catch (Exception e) {
                WlktLogger.logAnswerDataSourcesException(e);
                answerRemarkDataInfoBeanList.clear();
                WlktLogger.logAnswerDataSources("同步笔记列表：将笔记数据转换成数据库能保存的格式时发生异常 e: " + e.toString());
            }
        }
        WlktLogger.logAnswerDataSources("remarkToDBType end answerRemarkDataInfoBeanList:" + answerRemarkDataInfoBeanList);
        return answerRemarkDataInfoBeanList;
    }

    /**
     * 答案保存到数据库
     *
     * @param answerBeans 需要保存的答案
     */
    private boolean saveAnswersToDb(List<AnswerDataSourcesBean> answerBeans) {
        try {
            WlktLogger.logAnswerDataSources("saveDataToDb<答案列表入库数据>  answerDataSourcesBeans ：" + JsonUtil.toJson(answerBeans));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        boolean status;
        try {
            // A SQLException is reported as false, the same as a save that returns false.
            status = answerDao.saveOrUpdateAll(answerBeans);
            WlktLogger.logAnswerDataSources("保存答案" + (status ? "成功" : "失败"));
        } catch (SQLException e) {
            WlktLogger.logAnswerDataSources("保存答案失败:" + e.toString());
            status = false;
        }
        return status;
    }


    /**
     * 笔记保存到数据库
     *
     * @param answerRemarkDataInfoBeans 需要保存的笔记
     */
    private boolean saveRemarksToDb(List<AnswerRemarkDataInfoBean> answerRemarkDataInfoBeans) {
        // Logging only: each stored string is turned back into bytes and unpacked for the log. A
        // failure there is logged and does not stop the save.
        for (AnswerRemarkDataInfoBean answerRemarkDataInfoBean : answerRemarkDataInfoBeans) {
            try {
                byte[] remarks = answerRemarkDataInfoBean.getRemarks().getBytes("ISO-8859-1");
                WlktLogger.logDebug("saveDataToDb<笔记列表入库数据> remarkDataInfoBean guid:" + answerRemarkDataInfoBean.getGuid() + " remarks:" + JsonUtil.toJson((Object) Utils.ZipToString(remarks)));
            } catch (Exception e) {
                WlktLogger.logAnswerDataSourcesException(e);
            }
        }
        try {
            boolean status = remarkDao.saveOrUpdateAll(answerRemarkDataInfoBeans);
            WlktLogger.logAnswerDataSources("保存笔记：" + (status ? "成功" : "失败"));
            return status;
        } catch (SQLException e) {
            WlktLogger.logAnswerDataSources("保存笔记 失败：" + e.toString());
        }
        return false;
    }

    /**
     * 根据guid查询笔记
     *
     * @param remarkGuid 笔记guid
     */
    private AnswerRemarkDataInfoBean queryRemarkByGuid(@NonNull String remarkGuid) throws SQLException {
        WlktLogger.logAnswerDataSources(" remarkGuid:" + remarkGuid);
        // Queries the Guid column with a UUID value, whereas queryAnswerByGuid passes the guid
        // string. A malformed string throws IllegalArgumentException before the query, and a
        // missing row returns null.
        AnswerRemarkDataInfoBean remarkDataInfoBean = remarkDao.findFirstBy("Guid", UUID.fromString(remarkGuid));
        if (remarkDataInfoBean == null)
            WlktLogger.logAnswerDataSources(" remarkDataInfoBean:" + remarkDataInfoBean);
        else {
            try {
                WlktLogger.logDebug(" remarkDataInfoBean guid:" + remarkGuid + " remarks:" + JsonUtil.toJson((Object) Utils.ZipToString(remarkDataInfoBean.getRemarks().getBytes("ISO-8859-1"))));
            } catch (Exception e) {
                WlktLogger.logAnswerDataSourcesException(e);
            }
        }
        return remarkDataInfoBean;
    }

    /**
     * 根据答案的guid 查找数据库中存储的答案信息
     *
     * @param guid 答案guid
     */
    private AnswerDataSourcesBean queryAnswerByGuid(String guid) throws SQLException {
        // Returns null when no row matches.
        return answerDao.findFirstBy("Guid", guid);
    }

    @Override
    public List<AnswerBean> getAnswersByIds(@NonNull List<UUID> answerGuids) throws SQLException {
        WlktLogger.logAnswerDataSources("guid列表查询答案 " + answerGuids);
        List<AnswerBean> answerBeans = new ArrayList<>();
        AnswerBean answerBean;
        AnswerDataSourcesBean answerDataSourcesBean;
        for (UUID guid : answerGuids) {
            answerDataSourcesBean = queryAnswerByGuid(guid.toString());
            if (answerDataSourcesBean != null) {
                answerBean = toAnswerBean(answerDataSourcesBean);
                WlktLogger.logAnswerDataSources(" answerBean:" + answerBean);
                answerBeans.add(answerBean);
            }
        }
        try {
            WlktLogger.logAnswerDataSources("guid列表查询到的答案: " + JsonUtil.toJson(answerBeans));
            StringBuilder stringBuilder = new StringBuilder();
            for(AnswerBean bean : answerBeans){
                stringBuilder.append(bean.toString());
                stringBuilder.append("--------");
            }
            WlktLogger.logAnswerDataSources("guid列表查询到的答案完整数据：" + stringBuilder.toString());
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
            // An IOException while logging is recorded and the loaded result is kept.
        }
        return answerBeans;
    }

    /**
     * 保存笔记
     * <p>
     * 1：保存笔记数据到本地
     * 2：修改收藏标示
     *
     * @param questionParam 笔记参数
     * @param isCollect     收藏状态，为 null 时不更新
     */
    @Override
    public boolean saveSmallAnswer(@NonNull AnswerSmallParam questionParam, Boolean isCollect) throws IOException, SQLException {
        // Layer name Answer maps to remark type 2 and any other name to 1. The same values, 2 and
        // 1, are passed to buildRemarkFiles by the answer and note submission paths.
        int remarkType = ("Answer".equals(questionParam.getLayerName()) ? 2 : 1);
        WlktLogger.logAnswerDataSources("保存笔记到本地(外部调用) questionParam:" + questionParam);
        AnswerRemarkDataInfo remarkDataInfo = new AnswerRemarkDataInfo();
        UUID remarkGuid = UUID.fromString(questionParam.getRemarkId());
        remarkDataInfo.setGuid(remarkGuid);
        // 将答题层数据转换为笔记数据入库的格式---笔记信息列表
        remarkDataInfo.setRemarks(Utils.StringToZip(questionParam.getLayerData()));
        // 保存笔记
        return encodeRemarks(Collections.singletonList(remarkDataInfo)) &&
                updateCollectState(questionParam.getAnswerId(), questionParam.getIndex(), remarkType, remarkDataInfo.getGuid(), isCollect);
    }

    @Override
    public boolean encodeRemarks(List<AnswerRemarkDataInfo> input) throws UnsupportedEncodingException {
        List<AnswerRemarkDataInfoBean> answerRemarkDataInfoBeanList = new ArrayList<>();
        AnswerRemarkDataInfoBean answerRemarkDataInfoBean;
        for (AnswerRemarkDataInfo remarkDataInfo : input) {
            answerRemarkDataInfoBean = new AnswerRemarkDataInfoBean();
            answerRemarkDataInfoBean.setGuid(remarkDataInfo.getGuid().toString());
            answerRemarkDataInfoBean.setRemarks(new String(remarkDataInfo.getRemarks(), "ISO-8859-1"));
            answerRemarkDataInfoBeanList.add(answerRemarkDataInfoBean);
        }
        // 保存笔记
        return saveRemarksToDb(answerRemarkDataInfoBeanList);
    }

    /**
     * Links a remark to one indexed entry of an answer and sets the answer's collect flag. A null
     * isCollect leaves everything untouched and counts as success; an absent answer row returns
     * false.
     */
    private boolean updateCollectState(String answerGuid, int index, int remarkType, UUID remarkGuid, Boolean isCollect) throws IOException, SQLException {
        WlktLogger.logAnswerDataSources("保存笔记时的答案收藏状态更新 answerGuid:" + answerGuid + " index:" + index + " remarkGuid:" + remarkGuid + " isCollect:" + isCollect);
        if (isCollect == null) return true;
        AnswerDataSourcesBean answerDataSourcesBean = queryAnswerByGuid(answerGuid);
        if (answerDataSourcesBean == null) {
            WlktLogger.logAnswerDataSourcesException(new NullPointerException("answerDataSourcesBean == null"));
            return false;
        }
        List<AnswerDataInfoBean> answerDataInfoBeans = JsonUtil.fromJsonType(answerDataSourcesBean.getDataList(), new TypeReference<ArrayList<AnswerDataInfoBean>>() {
        });
        AnswerDataInfoBean answerDataInfoBeanTemp = null;
        AnswerRemarkInfoBean answerRemarkInfoBean;
        boolean isExist = false;
        List<AnswerRemarkInfoBean> answerRemarkInfoBeans;
        // Takes the first data entry whose index matches.
        for (AnswerDataInfoBean answerDataInfoBean : answerDataInfoBeans) {
            if (index == answerDataInfoBean.getIndex()) {
                answerDataInfoBeanTemp = answerDataInfoBean;
                break;
            }
        }
        // Only index 0 is created when absent. For any other missing index no remark link is
        // added, but the data list is still written back and the collect flag saved.
        if (answerDataInfoBeanTemp == null && index == 0) {
            answerDataInfoBeanTemp = new AnswerDataInfoBean();
            answerDataInfoBeanTemp.setIndex(0);
            answerDataInfoBeanTemp.setRemarkList(new ArrayList<AnswerRemarkInfoBean>());
            answerDataInfoBeans.add(answerDataInfoBeanTemp);
        }
        if (answerDataInfoBeanTemp != null) {
            answerRemarkInfoBeans = answerDataInfoBeanTemp.getRemarkList();
            // An entry that already holds a remark of the same type keeps it, and the new remark
            // guid is not written over it. Example: type 2 present at index 0 sets isExist,
            // leaving the data list as stored and changing only the collect flag.
            if (answerRemarkInfoBeans == null || answerRemarkInfoBeans.size() == 0) {
                answerRemarkInfoBeans = new ArrayList<>();
                answerDataInfoBeanTemp.setRemarkList(answerRemarkInfoBeans);
            } else {
                for (AnswerRemarkInfoBean remarkInfoBean : answerRemarkInfoBeans) {
                    if (remarkInfoBean.getRemarkType() == remarkType) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                //笔记不存在 添加到数据库
                answerRemarkInfoBean = new AnswerRemarkInfoBean();
                answerRemarkInfoBean.setRemarkType(remarkType);
                answerRemarkInfoBean.setGuid(remarkGuid.toString());
                answerRemarkInfoBeans.add(answerRemarkInfoBean);
                answerDataInfoBeanTemp.setRemarkList(answerRemarkInfoBeans);
            }
        }
        // When no remark of this type existed, the data list is serialized again, carrying the
        // added link or the new index 0 entry.
        if (!isExist) {
            //笔记不存在 添加到数据库
            String dataList = JsonUtil.toJson(answerDataInfoBeans);//更新 笔记层数据
            answerDataSourcesBean.setDataList(dataList);
        }
        answerDataSourcesBean.setCollect(isCollect);
        return answerDao.save(answerDataSourcesBean);
    }

    /**
     * 提交答案到服务器：查询答案，上传层文件，保存层数据后提交答案
     *
     * @param stemGuidList     答案guid列表
     * @param sourceGuid        来源guid
     * @param useTime           耗时
     * @param answerFlag       来源
     * @param onLoadFinishedListener2 提交监听
     */
    @Override
    public void updateAnswerStatus(List<UUID> stemGuidList, UUID sourceGuid, int useTime, int answerFlag, final BiResultCallback<Boolean, String> onLoadFinishedListener2) {
        WlktLogger.logAnswerDataSources(" submitAnswerDataToService 提交答案到服务器 sourceGuid: " + sourceGuid + " useTime:" + useTime + " source:" + answerFlag);
        // Loads the answers through loadAnswers. RemarkResultCallback carries the listener, the
        // flag, the source guid and the time on to the later steps.
        loadAnswers(stemGuidList, RemarkResultCallback.create(this,onLoadFinishedListener2,answerFlag,sourceGuid,useTime));
    }



    /**
     * Any load status other than 1 fails with the load's own message. Otherwise the answers' type
     * 2 remarks are gathered and their files uploaded and stored, and SyncIndexedBridge carries
     * the context on to the submit step.
     */
    void handleAnswerBeanQueryResult(BiResultCallback onLoadFinishedListener2, int answerFlag, UUID sourceGuid, int useTime, Integer status, String message, List answerBeans){
        if(status != 1){
            if(onLoadFinishedListener2 != null) {
                onLoadFinishedListener2.onResult(false, message);
            }
        } else {
            try {
                WlktLogger.logInfoWithLocation("answerBeanList:" + JsonUtil.toJson(answerBeans));
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<AnswerRemarkDataInfo> answerRemarkDataInfoList = buildRemarkFiles(answerBeans, 2);
            uploadRemarkFilesAndData(answerRemarkDataInfoList, SyncIndexedBridge.create(this, onLoadFinishedListener2, answerBeans, answerFlag, sourceGuid, useTime));
        }
    }

    /**
     * After a successful upload the answers are turned into stem items, fillEmptyAnswers is
     * applied and the items are submitted. A failed upload reports false with the upload message,
     * and nothing is submitted.
     */
    void handleRemarkFileUploadResult(BiResultCallback onLoadFinishedListener2, List answerBeans, int answerFlag, UUID sourceGuid, int useTime, Boolean isUploadSuccess, String uploadMsg) {
        WlktLogger.logAnswerDataSources("上传笔记层文件是否成功：" + isUploadSuccess + " uploadMsg:" + uploadMsg);
        if (!isUploadSuccess) {
            if (onLoadFinishedListener2 != null) {
                onLoadFinishedListener2.onResult(false, uploadMsg);
            }
        } else {
            List<QuestionAnswerStemItem> stemItems = toStemItems(answerBeans);
            fillEmptyAnswers(stemItems);
            WlktLogger.logAnswerDataSources(" submitAnswerDataToService 开始提交数据");
            submitAnswer(new SubmitAnswerParamBean(Integer.valueOf(answerFlag), sourceGuid, Integer.valueOf(useTime), stemItems, AuthBridge.create(sourceGuid, answerBeans, onLoadFinishedListener2)));
        }
    }

    /**
     * Final step of answer submission. On success, submitAnswerLogs is called with the source guid
     * and the answers. In every case the listener, if present, gets the submit result and message.
     */
    static void auth(UUID sourceGuid, List answerBeans, BiResultCallback onLoadFinishedListener2, Boolean isSuccess, String msg) {
        WlktLogger.logAnswerDataSources("答案及其层数据上云：" + (isSuccess ? "成功" : "失败") + "\n mMsg:" + msg);
        if (isSuccess) {
            submitAnswerLogs(sourceGuid, answerBeans);
        } else {
            WlktLogger.logAnswerDataSources("答案上云失败 不采集数据");
        }
        if (onLoadFinishedListener2 != null) {
            onLoadFinishedListener2.onResult(isSuccess, msg);
        }
    }

    /**
     * 提交笔记到服务器：上传层文件后提交笔记
     *
     * @param noteGuidList            笔记guid列表
     * @param onLoadFinishedListener2 提交回调
     */
    @Override
    public void deleteAnswers(List<UUID> noteGuidList, final BiResultCallback<Boolean, String> onLoadFinishedListener2) {
        WlktLogger.logAnswerDataSources(" submitNoteDataToService 开始提交笔记到服务器");
        // Loads the answers through loadAnswers, with AnswerResultCallback carrying the listener
        // to the next step.
        loadAnswers(noteGuidList, AnswerResultCallback.create(this, onLoadFinishedListener2));
    }

    /**
     * Note path: a failed load reports a fixed query-failed text instead of the load's message. On
     * success, type 1 remarks are gathered before the upload.
     */
    void handleNoteQueryResult(final BiResultCallback onLoadFinishedListener2, Integer status, String message, List answerBeans) {
        if (status != 1) {
            if (onLoadFinishedListener2 != null) {
                onLoadFinishedListener2.onResult(false, "答案查询失败");
            }
        } else {
            List<AnswerRemarkDataInfo> answerRemarkDataInfoList = buildRemarkFiles(answerBeans, 1);
            uploadRemarkFilesAndData(answerRemarkDataInfoList, ListResultBridge.create(this, onLoadFinishedListener2, answerBeans));
        }
    }

    /**
     * On upload success the answers become remark items via toRemarkItems and are submitted; a
     * failure reports a fixed upload-failed text.
     */
    void handleNoteFileUploadResult(BiResultCallback onLoadFinishedListener2, List answerBeans, Boolean isUploadSuccess, String uploadMsg) {
        WlktLogger.logAnswerDataSources("上传笔记层文件是否成功：" + isUploadSuccess + " uploadMsg:" + uploadMsg);
        if (!isUploadSuccess) {
            if (onLoadFinishedListener2 != null) {
                onLoadFinishedListener2.onResult(false, "文件上传失败");
            }
        } else {
            WlktLogger.logAnswerDataSources(" 上传文件完成  开始提交笔记上云");
            submitRemarks(toRemarkItems(answerBeans), ForwardBridge.create(onLoadFinishedListener2));
        }
    }

    /**
     * Passes the remark submission result to the listener, when there is one.
     */
    static void forward(BiResultCallback onLoadFinishedListener2, Boolean isSuccess, String msg) {
        WlktLogger.logAnswerDataSources(" submitRemarkDatas上传笔记数据是否成功：" + isSuccess + " mMsg:" + msg);
        if (onLoadFinishedListener2 != null) {
            onLoadFinishedListener2.onResult(isSuccess, msg);
        }
    }

    @Override
    public void uploadRemarks(@NonNull List<AnswerRemarkItem> answerRemarkItems, BiResultCallback<Boolean, String> onLoadFinishedListener2) {
        try {
            WlktLogger.logAnswerDataSources(" uploadFileProcessing answerRemarkItems:" + JsonUtil.toJson(answerRemarkItems));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<AnswerRemarkDataInfo> remarkDataInfos = new ArrayList<>();
        for (AnswerRemarkItem item : answerRemarkItems) {
            AnswerRemarkDataInfo remarkDataInfo = new AnswerRemarkDataInfo();
            remarkDataInfo.setGuid(item.getGuid());
            remarkDataInfo.setRemarks(item.getData());
            remarkDataInfos.add(remarkDataInfo);
        }
        WlktLogger.logAnswerDataSources(" submitNoteDataToService 开始提交笔记到服务器");
        uploadRemarkFilesAndData(remarkDataInfos, AnswerResultBridge.create(this, onLoadFinishedListener2, answerRemarkItems));
    }

    /**
     * A failed upload reports a fixed upload-failed text; on success the original items are
     * submitted, with ChangeForwardBridge passing the result on.
     */
    void handleRemarkUploadResult(BiResultCallback onLoadFinishedListener2, @NonNull List answerRemarkItems, Boolean isUploadSuccess, String uploadMsg) {
        WlktLogger.logAnswerDataSources("上传笔记层文件是否成功：" + isUploadSuccess + " uploadMsg:" + uploadMsg);
        if (!isUploadSuccess) {
            if (onLoadFinishedListener2 != null) {
                onLoadFinishedListener2.onResult(false, "文件上传失败");
            }
        } else {
            WlktLogger.logAnswerDataSources(" 上传文件完成  开始提交笔记上云");
            submitRemarks(answerRemarkItems, ChangeForwardBridge.create(onLoadFinishedListener2));
        }
    }

    /**
     * Passes the remark submission result to the listener, when there is one.
     */
    static void forwardUserChangeResult(BiResultCallback onLoadFinishedListener2, Boolean isSuccess, String msg) {
        WlktLogger.logAnswerDataSources(" submitRemarkDatas 上传笔记数据是否成功：" + isSuccess + " mMsg:" + msg);
        if (onLoadFinishedListener2 != null) {
            onLoadFinishedListener2.onResult(isSuccess, msg);
        }
    }


    /**
     * 上传答案、笔记的文件
     */
    private void uploadRemarkFilesAndData(@NonNull List<AnswerRemarkDataInfo> answerRemarkDataInfoList, final BiResultCallback<Boolean, String> callback1) {
        try {
            WlktLogger.logAnswerDataSources(" uploadFileProcessing remarkInfoBeanList:" + JsonUtil.toJson(answerRemarkDataInfoList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<FileManageDataBean> fileManageDataBeanList = new ArrayList<>();
        List<AnswerRemarkDataInfo> dataList = new ArrayList<>();
        for (AnswerRemarkDataInfo answerRemarkDataInfo : answerRemarkDataInfoList) {
            // The copy keeps each remark as it was before its file paths are removed, so it can be
            // stored locally if the upload fails.
            AnswerRemarkDataInfo tDataInfo = new AnswerRemarkDataInfo();
            tDataInfo.setGuid(answerRemarkDataInfo.getGuid());
            tDataInfo.setRemarks(answerRemarkDataInfo.getRemarks());
            dataList.add(tDataInfo);
            final QuestionSaveAnswerRemarks questionSaveAnswerRemarks = QuestionAnswerConverter.parseRemarks(answerRemarkDataInfo.getRemarks());
            if (questionSaveAnswerRemarks != null && questionSaveAnswerRemarks.getFilesList() != null && questionSaveAnswerRemarks.getFilesList().size() > 0) {
                for (QuestionSaveAnswerRemarksFiles resFile : questionSaveAnswerRemarks.getFilesList()) {
                    String filePath = resFile.getPath();
                    // Every file entry is queued for upload with its current local path, and the
                    // path is then cleared in the remark data so only ids remain. An id that is
                    // not a valid UUID throws IllegalArgumentException.
                    UUID resGuid = UUID.fromString(resFile.getId());
                    resFile.setPath(null);
                    String fileName = FileNameUtils.getFileName(filePath);
                    fileManageDataBeanList.add(new FileManageDataBean(
                            resGuid,
                            fileName,
                            filePath,
                            false//文件上传  false
                    ));
                }
                try {
                    // The first serialization failure reports false and returns before any upload;
                    // remarks earlier in the list have already been rewritten by then.
                    answerRemarkDataInfo.setRemarks(Utils.StringToZip(JsonUtil.toJson(questionSaveAnswerRemarks)));
                } catch (IOException e) {
                    WlktLogger.logAnswerDataSourcesException(e);
                    if (callback1 != null) {
                        callback1.onResult(false, e.getMessage());
                    }
                    return;
                }
            }
        }
        // With no files to upload, the callback gets true straight away and nothing is stored
        // locally.
        if (fileManageDataBeanList.size() <= 0) {
            if (callback1 != null) {
                callback1.onResult(true, null);
            }
        } else {
            WlktLogger.logAnswerDataSources("上传文件 fileManageDataBeanList:" + fileManageDataBeanList);
            fileService.saveFiles(fileManageDataBeanList, new FileManageListener() {
                @Override
                public void onProgress(double progress) {
                    WlktLogger.logAnswerDataSources("progress:" + progress);
                }

                @Override
                public void onFilesLoaded(final boolean isUploadSuccess, List<FileManageDataBean> dataBeans, String message) {
                    WlktLogger.logAnswerDataSources("上传文件是否成功:" + (isUploadSuccess ? "成功" : "失败") + " fileDatas:" + dataBeans);
                    // Used only as the start of the message when the local save throws.
                    final String errorMessage = context.getResources().getString(R.string.upload_failed) + "-" + message;//上传失败
                    ThreadManager.execute(new BackgroundTask() {
                        private String resultMessage;

                        @Override
                        protected void onPostExecute(Object obj) {
                            onSaved((Boolean) obj);
                        }

                        @Override
                        protected Object doInBackground() {
                            return saveRecords();
                        }

                        protected Boolean saveRecords() {
                            Boolean status;
                            try {
                                // After a successful upload the path-free remarks are stored;
                                // after a failed one the copies that still hold local paths are
                                // stored.
                                status = encodeRemarks(isUploadSuccess ? answerRemarkDataInfoList : dataList);
                            } catch (IOException e) {
                                resultMessage = errorMessage + e.getMessage();
                                WlktLogger.logAnswerDataSourcesException(e);
                                status = false;
                            }
                            return status;
                        }

                        protected void onSaved(Boolean status) {
                            // 主线程回调
                            if (callback1 != null) {
                                // Success needs both the upload and the local save. resultMessage
                                // stays null unless the save threw.
                                callback1.onResult(isUploadSuccess && status, resultMessage);
                            }
                        }
                    });
                }
            });
        }
    }
}
