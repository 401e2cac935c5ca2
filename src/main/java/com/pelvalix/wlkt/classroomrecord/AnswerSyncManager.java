/*
 * Gathers the answer and comment GUIDs for a classroom test record, syncs them with the server
 * when needed, loads the matching answers and hands them to the answer screen. The repository
 * built in the constructor takes this manager as its answer listener, and onAnswersChanged picks
 * the next step from the status it gets. For status 2 it calls uploadAnswer with this manager as
 * the Callback, and onSuccess sets syncMode from the returned GUID lists. uploadAnswers removes
 * duplicate GUIDs and then either loads answers directly (syncMode 0) or syncs first and loads
 * afterwards (syncMode 1). Answer loading ends in openAnswerActivity, which groups the answers per
 * question, caches them and starts the answer activity. A download receiver, registered and
 * unregistered by the owner, updates each record's download flags from broadcasts.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.bean.WDownloadResponse;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordPresenter;
import com.pelvalix.wlkt.classroomrecord.view.TestRecordView;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.SyncPagedListOfGuidBean;

import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AnswerListUtils;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.AnswerGuidInfo;
import fcr.AnswerGuidItem;
import fcr.InvokeResultOfAnswerGuidInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

class AnswerSyncManager implements ClassroomRecordRepository.AnswerListener, Callback {
    /**
     * Set only by registerDownloadReceiver and null until then, so unregisterDownloadReceiver can
     * skip the call.
     */
    private BroadcastReceiver downloadReceiver;
    private TestRecordView recordView;

    private QuestionRepository questionDataSource;
    private QuestionsCallback questionsCallback;
    /**
     * Filled by onAnswersChanged for status 1 and deduplicated in place by uploadAnswers; the
     * lists persist between calls, so a later upload reuses them until a new status-1 batch clears
     * them.
     */
    private List<UUID> answerGuidUuids = new ArrayList<>();
    private List<UUID> commentGuidUuids = new ArrayList<>();
    private Context context;
    private AnswerRepository answerUploader;
    private ClassroomRecordPresenter syncController;
    /**
     * Chooses the path in uploadAnswers: 0 loads answers directly and 1 syncs first. It starts at
     * 0 and is set only in onSuccess, from whether the server returned any answer or comment
     * GUIDs.
     */
    private int syncMode = 0;
    private FileManageRepository answerDataSource = new FileManager();
    /**
     * Static, so it is shared by all instances: the end time from the first paged bean of a
     * status-2 change, or "" when there was none; used as the sync parameter and handed to
     * renameRecord when a sync reports false.
     */
    private static String syncEndTime;
    /**
     * Parsed from the guid of a status-2 change; onSubmitFinished reads it, so it is still null if
     * no status-2 change came first.
     */
    private UUID syncUuid;

    AnswerSyncManager(Context context, TestRecordView recordView, QuestionsCallback questionsCallback) {
        this.recordView = recordView;
        questionDataSource = new QuestionModelImpl();
        this.context = context;
        this.questionsCallback = questionsCallback;
        // The third argument makes this manager the repository's answer listener.
        syncController = new ClassroomRecordRepository(context, null, this);
        // Fully qualified because it is the answersync package's class with the same simple name,
        // not this class.
        answerUploader = new com.pelvalix.wlkt.answersync.AnswerSyncManager();
    }

    public void registerDownloadReceiver() {
        downloadReceiver = new DownloadStateReceiver();
        // Only broadcasts with this action, sent in-process through LocalBroadcastManager, reach
        // DownloadStateReceiver.
        IntentFilter filter = new IntentFilter("com.pelvalix.wlkt.download.DownloadService.doWFilesDownload");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, filter);
        //注册广播接收器
    }

    public void unregisterDownloadReceiver() {
        if(downloadReceiver!=null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Results of any other type are ignored.
        if(o instanceof InvokeResultOfAnswerGuidInfo){
            InvokeResultOfAnswerGuidInfo data=(InvokeResultOfAnswerGuidInfo) o;
            AnswerGuidInfo answerGuidInfo=data.getData();
            WlktLogger.logClassroomRecord("网上获取答案数据answerGuidInfo:"+answerGuidInfo);
            // With no GUIDs of either kind on the server, the current test's record is removed and
            // syncMode 0 makes later uploads skip the sync.
            if(answerGuidInfo.getAnswerGuidList().size()==0&&answerGuidInfo.getCommentGuidList().size()==0){
                syncMode=0;
                syncController.removeRecord(recordView.getTestId());
            }else{
                // Otherwise sync mode is turned on and the whole result goes to the controller's
                // handleAnswerResult with the current test id.
                syncMode=1;
                List<UUID> mAnswerGuidInfosAnswerGuidList=new ArrayList<>();
                mAnswerGuidInfosAnswerGuidList.clear();
                List<UUID> mAnswerGuidInfosCommentGuidList=new ArrayList<>();
                mAnswerGuidInfosCommentGuidList.clear();
                for (int j=0;j<answerGuidInfo.getAnswerGuidList().size();j++){
                    mAnswerGuidInfosAnswerGuidList.addAll(answerGuidInfo.getAnswerGuidList());
                }
                for (int i=0;i<answerGuidInfo.getCommentGuidList().size();i++){
                    mAnswerGuidInfosCommentGuidList.addAll(answerGuidInfo.getCommentGuidList());
                }
                syncController.handleAnswerResult(data,recordView.getTestId());
            }

        }
    }

    @Override
    public void onFailure(String msg, Exception ex) {
        // Shows the failure message and closes any loading dialog opened by syncAnswersForRecord
        // or uploadAnswers.
        ToastUtil.showToast(context, msg);
        LoadingDialog.dismissLoading();
    }

    /**
     * Branches on status and on whether any paged beans arrived. Example: status 2 with one bean
     * whose end time is T stores T in syncEndTime and calls uploadAnswer with the guid and T;
     * status 1 with beans replaces both GUID lists and starts uploadAnswers.
     */
    @Override
    public void onAnswersChanged(List<SyncPagedListOfGuidBean> syncPagedListOfGuidBeans, int status, String guid) {
        if (syncPagedListOfGuidBeans != null && syncPagedListOfGuidBeans.size() > 0 && status == 1) {
            // Both lists are cleared first, so only GUIDs from this batch are uploaded.
            answerGuidUuids.clear();
            commentGuidUuids.clear();
            for (SyncPagedListOfGuidBean bean : syncPagedListOfGuidBeans) {
                // Each list is parsed in its own try, so malformed JSON skips only that list for
                // that bean, and the remaining beans are still read.
                try {
                    if (!CodeMapper.isBlank(bean.getAnswerGuidList())) {
                        answerGuidUuids.addAll(JsonUtil.fromJsonType(bean.getAnswerGuidList(), new TypeReference<ArrayList<UUID>>() {
                        }));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (!CodeMapper.isBlank(bean.getCommentGuidList())) {
                        commentGuidUuids.addAll(JsonUtil.fromJsonType(bean.getCommentGuidList(), new TypeReference<ArrayList<UUID>>() {
                        }));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            uploadAnswers(recordView.getTestCount());

        } else if (syncPagedListOfGuidBeans != null && syncPagedListOfGuidBeans.size() > 0 && status == 2) {
            syncEndTime = syncPagedListOfGuidBeans.get(0).getEndTime();
            WlktLogger.logClassroomRecord("同步答案startTime=" + syncEndTime);
            // UUID.fromString throws IllegalArgumentException on a malformed guid and
            // NullPointerException on null; neither is caught here.
            syncUuid = UUID.fromString(guid);
            syncController.uploadAnswer(UUID.fromString(guid), syncEndTime, "", context, this);
        } else if ((syncPagedListOfGuidBeans == null || syncPagedListOfGuidBeans.size() == 0) && status == 2) {
            // With no paged beans there is no end time, so an empty string is both stored and
            // sent.
            syncEndTime = "";
            syncUuid = UUID.fromString(guid);
            syncController.uploadAnswer(UUID.fromString(guid), "", "", context, this);
        } else {
            // Any other combination, such as status 1 with no beans, uploads with the GUID lists
            // already held.
            uploadAnswers(recordView.getTestCount());
        }

    }

    /**
     * This method and getFilePath delegate to the FileManager created when the field is
     * initialized.
     */
    public boolean hasLocalFiles(List<UUID> answerList) {
        return answerDataSource.hasLocalFiles(answerList);
    }

    public String getFilePath(UUID answerGuidListUuid) {
        return answerDataSource.getFilePath(answerGuidListUuid);
    }

    /**
     * Loads the given file list with null as the second argument; any exception is printed and
     * dropped.
     */
    public void saveFileManage(FileManageLoadBean fileLists) {
        try {
            answerDataSource.loadFiles(fileLists, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the questions go to questionsCallback; on failure a toast is shown; both close
     * the dialog. An exception thrown while starting the load is only printed.
     */
    public void loadQuestions(final List<UUID> questionGuids) {
        try {
            questionDataSource.loadQuestions(context, questionGuids, new Callback() {
                @Override
                public void onSuccess(Object o) {
                    // Unchecked cast: a result that is not a List throws ClassCastException here.
                    deliverQuestions((List<NQuestionBean>)o);
                }

                public void deliverQuestions(List<NQuestionBean> nQuestionBeen) {
                    WlktLogger.logClassroomRecord("nQuestionBeen: " + nQuestionBeen);
                    questionsCallback.onQuestionsLoaded(nQuestionBeen);
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onFailure(String msg, Exception ex) {
                    ToastUtil.showToast(context,msg);
                    LoadingDialog.dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * openAnswerActivity, loadQuestions and onFailure are the places in this class that dismiss
     * the dialog shown here.
     */
    public void syncAnswersForRecord(UUID uuid) {
        LoadingDialog.showLoading(context,context.getResources().getString(R.string.data_loading_waiting),false);
        // deleteRecord is called on the repository built in the constructor, whose listener is
        // this manager.
        syncController.deleteRecord(uuid);
    }

    /**
     * pos indexes the view's test info; the record found there supplies the GUID that filters
     * answers and goes into the sync parameter.
     */
    public void uploadAnswers(int pos) {
        final TestRecordBean testRecordBean = recordView.getTestInfo().getItem(pos);
        WlktLogger.logDebug("mAnswerGuidListUuids:" + answerGuidUuids);
        WlktLogger.logDebug("mCommentGuidListUuids:" + commentGuidUuids);
        WlktLogger.logDebug("testRecordBean:" + testRecordBean);
        final List<UUID> mAnswerGuidInfosAnswerGuidList = new ArrayList<>();
        List<UUID> mAnswerGuidInfosCommentGuidList = new ArrayList<>();
        mAnswerGuidInfosAnswerGuidList.clear();
        mAnswerGuidInfosCommentGuidList.clear();
        // The dialog stays open until openAnswerActivity or onFailure closes it.
        LoadingDialog.showLoading(context,context.getResources().getString(R.string.data_loading_waiting),false);
        // drop duplicate GUIDs, keeping the first occurrence
        for (int i = 0; i < answerGuidUuids.size() - 1; i++) {
            for (int j = answerGuidUuids.size() - 1; j > i; j--) {
                if (answerGuidUuids.get(j).equals(answerGuidUuids.get(i))) {
                    answerGuidUuids.remove(j);
                }
            }
        }
        WlktLogger.logDebug("mAnswerGuidListUuids_change:====================" + answerGuidUuids);
        // The deduplicated field is copied, so the lists sent out are separate objects from the
        // fields.
        mAnswerGuidInfosAnswerGuidList.addAll(answerGuidUuids);
        for (int i = 0; i < commentGuidUuids.size() - 1; i++) {
            for (int j = commentGuidUuids.size() - 1; j > i; j--) {
                if (commentGuidUuids.get(j).equals(commentGuidUuids.get(i))) {
                    commentGuidUuids.remove(j);
                }
            }
        }
        WlktLogger.logDebug("mCommentGuidListUuids_change:====================" + commentGuidUuids);
        mAnswerGuidInfosCommentGuidList.addAll(commentGuidUuids);
        final AnswerGuidItem item = new AnswerGuidItem();
        item.setAnswerGuidList(mAnswerGuidInfosAnswerGuidList);
        WlktLogger.logDebug("mAnswerGuidInfoAnswerGuidListUuids111:====================" + mAnswerGuidInfosAnswerGuidList);
        item.setCommentGuidList(mAnswerGuidInfosCommentGuidList);
        try {
            WlktLogger.logClassroomRecord("传入数据=" + JsonUtil.toJson(item));
            WlktLogger.logClassroomRecord("关联测试记录Guid=" + testRecordBean.getGuid());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Answers first, then comments; both modes load answers for this combined list.
        final List<UUID> mAnswerGuidInfos = new ArrayList<>();
        mAnswerGuidInfos.addAll(mAnswerGuidInfosAnswerGuidList);
        mAnswerGuidInfos.addAll(mAnswerGuidInfosCommentGuidList);
        WlktLogger.logError("mAnswerGuidInfos=" + mAnswerGuidInfos);
        // syncMode 0 skips the server sync and loads the combined GUIDs directly.
        if (syncMode == 0) {
            answerUploader.loadAnswers(mAnswerGuidInfos, (code, message, answerBeanList) -> {
                handleAnswerResult(testRecordBean, code, message, answerBeanList);
            });
        } else if (syncMode == 1) {
            // In sync mode the sync carries syncEndTime and the record's GUID as a string; when it
            // finishes, onSubmitFinished loads answers for the same combined GUIDs.
            SyncAnswerParamBean mAnswerParam = new SyncAnswerParamBean(false, syncEndTime, "", String.valueOf(testRecordBean.getGuid()), item, (code, message) -> {
                onSubmitFinished(mAnswerGuidInfos, testRecordBean, code, message);
            });
            answerUploader.syncAnswers(mAnswerParam);
        }
    }

    /**
     * Codes 1 and 2 count as success, and only answers whose sourceGuid equals the record's GUID
     * string are kept; for record G and sources G, H, G, two are kept. Any other code shows the
     * message and still opens the screen with no answers, so the dialog gets closed.
     */
    void handleAnswerResult(TestRecordBean testRecordBean, Integer code, String message, List answerBeanList) {
        if (code == 1 || code == 2) {
            ArrayList<AnswerBean> listData = new ArrayList<>();
            if (!TextUtils.isEmpty(String.valueOf(testRecordBean.getGuid()))) {
                for (AnswerBean bean : (List<AnswerBean>) answerBeanList) {
                    String sourceGuid = bean.getSourceGuid();
                    if (String.valueOf(testRecordBean.getGuid()).equals(sourceGuid)) {
                        listData.add(bean);
                    }
                }
            }
            openAnswerActivity(listData, testRecordBean);
        } else {
            ToastUtil.showToast(context, message);
            openAnswerActivity(new ArrayList<>(), testRecordBean);
        }
    }

    /**
     * A false result hands syncUuid and syncEndTime to renameRecord; answers are loaded afterwards
     * either way.
     */
    void onSubmitFinished(List mAnswerGuidInfos, TestRecordBean testRecordBean, Boolean code, String message) {
        if (!code) {
            syncController.renameRecord(syncUuid, syncEndTime);
        }
        uploadAnswerGuids(mAnswerGuidInfos, testRecordBean);
    }

    /**
     * Same loading as syncMode 0, but the result goes to the logging variant of the handler.
     */
    public void uploadAnswerGuids(List<UUID> mAnswerGuidInfos, TestRecordBean testRecordBean) {
        answerUploader.loadAnswers(mAnswerGuidInfos, (code, message, answerBeanList) -> {
            handleAnswerResultWithLog(testRecordBean, code, message, answerBeanList);
        });
    }

    /**
     * Behaves like handleAnswerResult after logging the message and the raw list.
     */
    void handleAnswerResultWithLog(TestRecordBean testRecordBean, Integer code, String message, List answerBeanList) {
        WlktLogger.logError("msg1=" + message);
        WlktLogger.logError("answerBeanList=" + answerBeanList.toString());
        if (code == 1 || code == 2) {
            ArrayList<AnswerBean> listData = new ArrayList<>();
            if (!TextUtils.isEmpty(String.valueOf(testRecordBean.getGuid()))) {
                for (AnswerBean bean : (List<AnswerBean>) answerBeanList) {
                    String sourceGuid = bean.getSourceGuid();
                    if (String.valueOf(testRecordBean.getGuid()).equals(sourceGuid)) {
                        listData.add(bean);
                    }
                }
            }
            openAnswerActivity(listData, testRecordBean);
        } else {
            ToastUtil.showToast(context, message);
            openAnswerActivity(new ArrayList<>(), testRecordBean);
        }
    }

    /**
     * Splits answers by author and groups them per question. Example: for current user 7, answers
     * by users 0, 7 and 12 go to the comment list, the own answer and the appraise list
     * respectively.
     */
    public void openAnswerActivity(List<AnswerBean> answerBeanList, TestRecordBean testRecordBean) {
        List<AnswerBean> myList2 = new ArrayList<>();
        List<AnswerBean> myList3 = new ArrayList<>();
        List<AnswerBean> myList4 = new ArrayList<>();
        List<AnswerBean> myList5 = new ArrayList<>();
        myList2.clear();
        myList3.clear();

        for (AnswerBean answerBean : answerBeanList) {
            List<AnswerBean> myList0 = new ArrayList<>();
            List<AnswerBean> myList1 = new ArrayList<>();
            // Answers with userId 0 go to myList3 and all others to myList2; the per-iteration
            // lists hold at most one item.
            if (answerBean.getUserId() == 0) {
                myList0.add(answerBean);
            } else {
                myList1.add(answerBean);
            }
            myList2.addAll(myList1);
            myList3.addAll(myList0);
        }
        for (AnswerBean answerBean : myList2) {
            List<AnswerBean> myListL = new ArrayList<>();
            List<AnswerBean> myListL1 = new ArrayList<>();
            // Among non-zero authors, the current user's answers go to myList4 and everyone else's
            // to myList5.
            if (answerBean.getUserId() == UserInfo.getUserId(context)) {
                myListL.add(answerBean);
            } else {
                myListL1.add(answerBean);
            }
            myList4.addAll(myListL);
            myList5.addAll(myListL1);
        }
        // The record keeps the normalized own answers, which are read back just below.
        testRecordBean.setmAnswerBean(AnswerListUtils.normalizeAnswers(myList4));

        List<AnswerBean> myAnswerBeans = testRecordBean.getmAnswerBean();
        Map<String, AnswerInterfaceDataBean> answerBeens = new HashMap<>();
        List<AnswerBean> others;
        List<AnswerBean> myAppraiseAnswers;

        for (NQuestionBean bean : testRecordBean.getnQuestionBean()) {
            AnswerInterfaceDataBean item = new AnswerInterfaceDataBean();
            others = new ArrayList<>();
            myAppraiseAnswers = new ArrayList<>();
            // When several own answers share a question GUID, the last one wins, because each
            // match overwrites the one before.
            for (AnswerBean myAnswer : myAnswerBeans) {
                if (bean.getGuid().toString().equals(myAnswer.getQuestionGuid())) {
                    item.setAnswerBean(myAnswer);
                }
            }
            // normalizeAnswers runs again for every question over the same input lists.
            for (AnswerBean answerBean2 : AnswerListUtils.normalizeAnswers(myList5)) {
                if (bean.getGuid().toString().equals(answerBean2.getQuestionGuid())) {
                    myAppraiseAnswers.add(answerBean2);
                }
            }
            for (AnswerBean answerBean2 : AnswerListUtils.normalizeAnswers(myList3)) {
                if (bean.getGuid().toString().equals(answerBean2.getQuestionGuid())) {
                    others.add(answerBean2);
                }
            }

            item.setCommentBeanList(others);
            item.setAppraiseAnswerBeanList(myAppraiseAnswers);
            // Keyed by the question GUID string; a question without answers still gets an entry
            // with empty lists and no answer bean set.
            answerBeens.put(bean.getGuid().toString(), item);
        }
        WlktLogger.logError("answer size: " + answerBeens.size());
        try {
            WlktLogger.logClassroomRecord("答题控件加载答案数据" + JsonUtil.toJson(testRecordBean.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            WlktLogger.logClassroomRecord("答题控件加载答案数据answerBeens=" + JsonUtil.toJson(answerBeens));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The record and the per-question map are stored in CacheManager under these two keys
        // before the answer activity is started.
        CacheManager.getInstance(context).put("TestRecordBean", testRecordBean);
        CacheManager.getInstance(context).put("GuidList", (Serializable) answerBeens);

        ActivityNavigator.startActivity(context, ClassRoomRecordAnswerInterfaceActivity.class);
        // Closes the dialog opened by syncAnswersForRecord or uploadAnswers.
        LoadingDialog.dismissLoading();
    }

    /**
     * Reason 8344 sets downloadLab to 1, reason 0 sets fileState to 1, and reason 1 sets fileState
     * to 0 and downloadLab to 2; other reasons are ignored. Records match when the GUID and the
     * response id are equal as strings, and the view is refreshed once per match.
     */
    private class DownloadStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WDownloadResponse wDownloadResponse = intent.getParcelableExtra("data");
            if(wDownloadResponse.getReason()== 8344){
                for (TestRecordBean testRecordBean : recordView.getTestRecords()) {
                    if (String.valueOf(testRecordBean.getGuid()).equals(String.valueOf(wDownloadResponse.getId()))) {
                        testRecordBean.setDownloadLab(1);
                        recordView.refreshTests();
                    }
                }
            }else if (wDownloadResponse.getReason() == 0) {
                for (TestRecordBean testRecordBean : recordView.getTestRecords()) {
                    if (String.valueOf(testRecordBean.getGuid()).equals(String.valueOf(wDownloadResponse.getId()))) {
                        testRecordBean.setFileState(1);
                        recordView.refreshTests();
                    }
                }
            } else if (wDownloadResponse.getReason() == 1) {
                for (TestRecordBean testRecordBean : recordView.getTestRecords()) {
                    if (String.valueOf(testRecordBean.getGuid()).equals(String.valueOf(wDownloadResponse.getId()))) {
                        testRecordBean.setFileState(0);
                        testRecordBean.setDownloadLab(2);
                        recordView.refreshTests();
                    }
                }
            }
        }
    }

    /**
     * Receives the question list from loadQuestions on success.
     */
    interface QuestionsCallback {
        void onQuestionsLoaded(List<NQuestionBean> nQuestionBeen);
    }
}
