/*
 * Drives a micro-course player screen: it reads the courseware entry from the launch intent,
 * removes duplicate resources, opens the course file and turns host lifecycle and screen events
 * into view calls and pause, resume and finish logs. When a resource has category 5, a chain of
 * handler messages builds the answer summary. A worker thread reads the saved answer record,
 * message 1 stores its end time and starts the question load, and onSuccess resolves file paths
 * and sends message 6. Message 6 fetches answers from the service or the saved record, onResult
 * stores them and sends message 5, and message 5 orders the questions by course key point and
 * shows the summary. openAnswer runs the same fetch for one question and ends in showAnswer.
 */
package com.pelvalix.wlkt.microcourse;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.MicroCoursewareAnswerDao;
import com.pelvalix.wlkt.database.bean.MicroCoursewareAnswerBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.CoursePlayerView;
import com.pelvalix.wlkt.microcourse.contract.HistoryPresenter;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.MicroCourseHelper;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;
import com.selvelio.wktkernel.Course;
import com.selvelio.wktkernel.CourseKeyPoint;
import com.selvelio.wktkernel.CourseKeyPointInfo;
import com.selvelio.wktkernel.MicroCourse;

import fcr.AnswerGuidItem;
import fcr.InvokeResultOfSyncReceiveTeachingCaseDataListInfo;
import fcr.SyncReceiveTeachingCaseDataListInfo;
import fcr.TeachingCaseResourceInfo;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

/**
 * The three interfaces split the work: Callback receives the question list, TriResultCallback
 * receives the loaded answers for the summary, and HistoryPresenter takes the view's lifecycle and
 * user actions.
 */
public class QuestionView2 implements Callback, TriResultCallback<Integer, String, List<AnswerBean>>, HistoryPresenter {
    
    /**
     * Assigned on a worker thread in onSuccess, then reordered in place by message 5; each entry's
     * resource path is set by index from the resolved path list.
     */
    private List<NQuestionBean> questionList;
    /**
     * Set by onFinish and cleared by resumePlayback; while true, onHostPause and onHostResume send
     * no pause or resume logs.
     */
    private boolean mFinish;
    private boolean pendingResume;

    /**
     * Set by openAnswer and passed to the view in showAnswer's bundle.
     */
    private int mNQuestionBeanItemIndex = 1;

    /**
     * End time of the last saved answer, or null when none is known; message 6 uses null to choose
     * the server fetch over the saved record, and saveAnswerInfo moves it forward after each
     * successful sync.
     */
    private String mStartTime;
    private String mEndTime;
    private String mPlayPath;

    private int userId;
    /**
     * Set only after a pause log is sent, so onHostResume sends at most one resume log for each
     * logged pause.
     */
    private boolean resumeLogPending = false;

    private MicroCourseService mMicroCourseService;
    private AnswerRepository mIMicroCoursewareCache;
    /**
     * Parsed from the courseware JSON and de-duplicated by resource GUID; its category-5 entries
     * supply the GUIDs that fetchAnswerList passes to the question load.
     */
    private ArrayList<TeachingCaseResourceInfo> mResourceList;
    private MicroCoursewareAnswerDao mMicroCoursewareAnswerDao;
    /**
     * Saved answer row for this send GUID and user; loadSavedAnswer sets it even when no row
     * exists, submitAnswers creates it in the summary flow, and openAnswer stops while it is null.
     */
    private MicroCoursewareAnswerBean mMicroCoursewareAnswerBean;
    /**
     * Assigned only in onResult, and an empty list there means no answers; showAnswerStates reads
     * it after message 5.
     */
    private List<AnswerBean> mAnswerBeanList;
    private final MicroCoursewareBean mMicroCoursewareBean;
    private CoursePlayerView view;

    private MicroCourse mMicroCourse;
    private Course mCourse;
    private FileManageRepository pathResolver;
    // 1:暂停 2:停止 3:恢复
    private int playState;
    /**
     * Makes release run once and turns screen, playback-start and finish callbacks into no-ops;
     * loadCourse clears it.
     */
    private boolean released;

    /**
     * The service, repository, DAO, user id and path are set only when the intent carries a
     * courseware bean; with no bean the constructor only keeps the view and the path resolver.
     */
    public QuestionView2(CoursePlayerView view) {
        AppTools.resetClickTimer();
        this.view = view;
        pathResolver = new FileManager();

        Bundle bundle = this.view.getLaunchIntent().getExtras();
        mMicroCoursewareBean = (MicroCoursewareBean) bundle.getSerializable("MicroCoursewareBean");
        if (mMicroCoursewareBean != null) {
            LogCollectUtil.playMicroClass(mMicroCoursewareBean.getSendGuid(), mMicroCoursewareBean.getGuid());
            String resourceList = mMicroCoursewareBean.getResourceList();
            this.view.setTitle(mMicroCoursewareBean.getCustomName());
            try {
                mResourceList = JsonUtil.fromJsonType(resourceList, new TypeReference<ArrayList<TeachingCaseResourceInfo>>() {
                });
                //资源去重
                List<UUID> filterList= new ArrayList<>();
                List<TeachingCaseResourceInfo> removeList= new ArrayList<>();
                // The first entry with each GUID is kept and later ones are collected; for GUIDs
                // A, B, A the third entry goes to removeList.
                for(int m = 0; m < mResourceList.size(); m++){
                    TeachingCaseResourceInfo teachingCaseResourceInfo= mResourceList.get(m);
                    UUID GUID= teachingCaseResourceInfo.getResourceGuid();
                    if(!filterList.contains(GUID)){
                        filterList.add(GUID);
                    }else{
                        WlktLogger.logMicroClass("微课统计资源文件列表去重-mMicroCoursewareBean" + JsonUtil.toJson(mMicroCoursewareBean));
                        removeList.add(teachingCaseResourceInfo);
                    }
                }
                if(removeList.size() > 0){
                    // Removal waits until after the index loop so no index shifts while the list
                    // is being scanned.
                    mResourceList.removeAll(removeList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            mPlayPath = bundle.getString("Path");
            mMicroCourseService = new MicroCoursewarePresenter();
            mIMicroCoursewareCache = new AnswerSyncManager();
            // User id sent with every receive-case request in fetchAnswers.
            userId = ConfigData.getUserInfo(WLKTApplication.getInstance()).getId();
            mMicroCoursewareAnswerDao = new MicroCoursewareAnswerDao(WLKTApplication.getInstance());
            // The break starts at most one background load, however many category-5 resources
            // there are; the handler it posts to already exists because field initializers run
            // before the constructor body.
            for (TeachingCaseResourceInfo teachingCaseResourceInfo : mResourceList) {
                if (teachingCaseResourceInfo.getResourceCategory() == 5) {
                    loadInBackground(true);
                    break;
                }
            }
        }
    }

    @Override
    public void setStartTime(String startTime) {
        // A null or empty value keeps the earlier start time.
        if (!TextUtils.isEmpty(startTime)) {
            mStartTime = startTime;
        }
    }

    @Override
    public void resumePlayback() {
        view.refresh();
        mFinish = false;

        // For playState 1, the view's refreshList result chooses between showing the submit dialog
        // and leaving full screen, or setPageCount(-1); 0 and 2 fall through, leaving only the
        // refresh and the cleared finish flag.
        switch (playState) {
            case 1:
                if (view.refreshList()) {
                    view.showSubmitDialog();
                    view.setFullScreen(false);
                } else {
                    view.setPageCount(-1);
                }
                view.setControlsVisible(false);
                view.stopTimer();
                break;
            case 3:
                view.showExitDialog();
                view.startTimer();
                view.setControlsVisible(true);
                break;
        }
    }

    @Override
    public void loadCourse() {
        // Cleared here so release can run again for the newly opened course.
        released = false;

        mMicroCourse = MicroCourseHelper.createMicroCourse(view.getHostActivity());
        // A null course is only logged, but message 5 then skips key-point ordering and the
        // summary.
        mCourse = mMicroCourse.OpenCourse(mPlayPath);
        if (mCourse != null) {
            String coverFile = mCourse.getCourseInfo().getThumbnailFileName();
            view.showMessage(coverFile);
        } else {
            File videoFile = new File(mPlayPath);
            WlktLogger.logMicroClass("微课Course(封面图片和关键点信息)为null." +
                    "mMicroCourse==null?" + (mMicroCourse == null ? true : false) + "  路径对应的微课文件" + (videoFile.exists() ? "存在" : "不存在") +
                    "   mPlayPath：" + mPlayPath);
        }

        view.pauseVideo();
        view.setSubtitle(mPlayPath);
    }

    /**
     * 显示答题情况
     */
    public void showAnswerStates() {
        // Builds two parallel lists for showResultSummary, an answer flag and a state for each
        // question item; it needs questionList and mAnswerBeanList, so it runs only after
        // onResult.
        List<Integer> answerItems = new ArrayList<>();
        List<Integer> answerStates = new ArrayList<>();
        if (mAnswerBeanList.size() > 0) {
            // More answers than questions counts as duplicates: with 3 questions and 4 answers a
            // toast is shown and no summary appears.
            if (questionList.size() < mAnswerBeanList.size()) {
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_answer_repeat));
                WlktLogger.logMicroClass("微课统计页面,答案有重复情况试题信息");
                return;
            }
            fillAnswerStates(answerItems, answerStates);
        } else {
            // With no answers, every item gets flag 0 and state -1, the same defaults
            // fillAnswerStates uses for missing data.
            for (NQuestionBean nQuestionBean : questionList) {
                for (NQuestionItemBean nQuestionItemBean : nQuestionBean.getnQuestionItemBeen()) {
                    answerItems.add(0);
                    answerStates.add(-1);
                }
            }
        }
        view.showResultSummary(questionList, answerItems, answerStates);
    }

    /**
     * For each question in list order, scans the answers for one whose question GUID matches, then
     * for each item takes the first data entry with the same index. An item with no such entry
     * adds nothing to either list. A question with no matching answer gives every item 0 and -1.
     */
    public void fillAnswerStates(List<Integer> answerItems, List<Integer> answerStates) {
        for (int m = 0; m < questionList.size(); m++) {
            NQuestionBean questionBean = questionList.get(m);
            for (int i = 0; i < mAnswerBeanList.size(); i++) {
                AnswerBean answerBean = mAnswerBeanList.get(i);
                WlktLogger.logError("answerBean=" + answerBean.toString());
                if (questionBean.getGuid().toString().equals(answerBean.getQuestionGuid())) {
                    for (NQuestionItemBean nQuestionItemBean : questionBean.getnQuestionItemBeen()) {
                        for (AnswerDataInfoBean answerDataInfoBean : answerBean.getDataList()) {
                            if (nQuestionItemBean.getIndex() == answerDataInfoBean.getIndex()) {
                                // A null state becomes -1 and a null objective value becomes 0.
                                answerStates.add(answerDataInfoBean.getState() == null ? -1 : answerDataInfoBean.getState());
                                int objectiveAnswer = answerDataInfoBean.getObjective() == null ? 0 : answerDataInfoBean.getObjective();
                                // Categories 1, 2, 3 and 5 take the objective value as the flag;
                                // every other category is marked 1 only when a type-2 remark holds
                                // handwriting or files.
                                switch (nQuestionItemBean.getCategory()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                        answerItems.add(objectiveAnswer);
                                        break;
                                    default:
                                        List<AnswerRemarkInfoBean> remarks = answerDataInfoBean.getRemarkList();
                                        if (remarks != null && remarks.size() != 0) {
                                            // The first type-2 remark decides and breaks; if none
                                            // is type 2, the check on the last index adds 0, so
                                            // each item adds one flag. Types [1,2] decide at index
                                            // 1, and types [1,3] add 0 at index 1.
                                            for (int j = 0; j < remarks.size(); j++) {
                                                AnswerRemarkInfoBean answerRemarkInfoBean = remarks.get(j);
                                                if (answerRemarkInfoBean.getRemarkType() == 2) {
                                                    QuestionSaveAnswerRemarks remarks1 = QuestionAnswerConverter.parseRemarks(answerRemarkInfoBean.getRemarks());
                                                    boolean hasRemark = AppTools.containsContainerId(remarks1.getHandwriting());
                                                    boolean haveFiles = remarks1.getFilesList() != null && remarks1.getFilesList().size() > 0 ? true : false;
                                                    WlktLogger.logMicroClass("是否有笔记hasRemark=" + hasRemark + "是否有文件haveFiles=" + haveFiles);
                                                    if (hasRemark || haveFiles) {
                                                        answerItems.add(1);
                                                    } else {
                                                        answerItems.add(0);
                                                    }
                                                    break;
                                                }
                                                if (remarks.size() - 1 == j) {
                                                    answerItems.add(0);
                                                }
                                            }

                                        } else {
                                            answerItems.add(0);
                                        }
                                        break;
                                }
                                // Only the first data entry matching the item's index is used.
                                break;
                            }
                        }
                    }
                    // Stops at the first matching answer, so later answers for the same question
                    // are ignored.
                    break;
                } else if (mAnswerBeanList.size() - 1 == i) {
                    // 没有找到该题的答案
                    for (NQuestionItemBean nQuestionItemBean : questionBean.getnQuestionItemBeen()) {
                        answerItems.add(0);
                        answerStates.add(-1);
                    }
                }
            }
        }
    }

    @Override
    public void saveState() {
        Bundle bundle = view.getLaunchIntent().getExtras();
        // Stores playback position, the pause flag, the question list as JSON and the start time,
        // then hands the bundle to the view.
        bundle.putInt("playedTime", view.showEmptyState());
        bundle.putBoolean("ismIsPause", view.onRefresh2());
        bundle.putString("nQuestionList", serializeQuestions());
        bundle.putString("startTime", mStartTime);
        view.saveToBundle(bundle);
    }

    @Override
    public void release() {
        // The flag is set first, so a second call does nothing until loadCourse runs again.
        if (!released) {
            released = true;
            if (!view.onRefresh2()) {
                view.showExitDialog();
            }
            if (view.getQuestionCount() >= 1000) {
                view.setPlayPosition(view.getQuestionCount());
            }
            view.refreshPage();
            // The kernel course is shut down and dropped; loadCourse creates a new one.
            mMicroCourse.Uninit();
            mMicroCourse = null;

            // Passing null removes every pending callback and message, so no step of the answer
            // chain runs after release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns an empty string when the list cannot be serialized.
     */
    private String serializeQuestions() {
        String questionJson = "";
        try {
            questionJson = JsonUtil.toJson(questionList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questionJson;
    }

    /**
     * Gathers the GUIDs of category-5 resources and hands them to the question loader with this
     * presenter as callback; with none, nothing is loaded and the chain stops here.
     */
    private void fetchAnswerList() {
        List<UUID> fileGuids = new ArrayList<UUID>();
        for (TeachingCaseResourceInfo teachingCaseResourceInfo : mResourceList) {
            if (teachingCaseResourceInfo.getResourceCategory() == 5) {
                fileGuids.add(teachingCaseResourceInfo.getResourceGuid());
            }
        }
        if (fileGuids.size() != 0) {
            QuestionModelImpl questionModelImpl = new QuestionModelImpl();
            questionModelImpl.loadQuestions(WLKTApplication.getInstance(), fileGuids, this);
        }
    }

    @Override
    public void onSuccess(final Object result) {
        // Any non-List result is ignored. An empty list is accepted: questionList becomes empty
        // and message 6 is still sent. Message 6 then starts the answer load.
        if (result instanceof List) {
            // Path lookup runs on a worker thread, and questionList is assigned there before
            // message 6 is posted.
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    questionList = (List<NQuestionBean>) result;
                    List<UUID> list = new ArrayList<>();
                    for (NQuestionBean nQuestionBean : questionList) {
                        list.add(nQuestionBean.getFileGuid());
                    }
                    // Paths are paired with questions by index, so the resolver must return one
                    // path per GUID in the same order.
                    List<String> pathList = pathResolver.getFilePaths(list);
                    for (int i = 0; i < questionList.size(); i++) {
                        NQuestionBean nQuestionBean = questionList.get(i);
                        nQuestionBean.setResourcePath(pathList.get(i));
                    }

                    // Posting message 6 moves the answer fetch onto the handler's thread.
                    handler.sendEmptyMessage(6);
                    handler.removeCallbacks(this);
                }
            });
        }

    }

    /**
     * A failed question load ends the chain: message 6 is never sent, so no loading dialog and no
     * summary appear.
     */
    @Override
    public void onFailure(String errorCode, Exception e) {

    }

    /**
     * A findState of 1 or 2 keeps the given list; any other value stores an empty list, and
     * message 5 is sent in both cases so the summary still appears.
     */
    @Override
    public void onResult(Integer findState, String answerJson, List<AnswerBean> answerBeanList) {
        WlktLogger.logError("findState=" + findState);
        WlktLogger.logError("answerBeanList=" + answerBeanList.toString());
        if (findState == 1 || findState == 2) {
            mAnswerBeanList = answerBeanList;
        } else {
            mAnswerBeanList = new ArrayList<>();
        }
        handler.sendEmptyMessage(5);


    }

    /**
     * The database lookup runs off the calling thread.
     */
    private void loadInBackground(boolean notify) {
        ThreadManager.execute(() -> loadSavedAnswer(notify));
    }

    /**
     * Finds the first row whose Guid and UserId match the courseware entry and keeps it in the
     * field even when it is null. A parse or SQL failure leaves endTime null, and so does a stored
     * record with no end time.
     */
    void loadSavedAnswer(boolean notify) {
        MicroCoursewareAnswerBean microCoursewareAnswerBean;
        SyncReceiveTeachingCaseDataListInfo answer = null;
        String endTime = null;
        try {
            microCoursewareAnswerBean = mMicroCoursewareAnswerDao.findFirstByFields(new String[]{"Guid", "UserId"},
                    new Object[]{mMicroCoursewareBean.getSendGuid(), mMicroCoursewareBean.getUserId()});
            mMicroCoursewareAnswerBean = microCoursewareAnswerBean;
            if (microCoursewareAnswerBean != null) {
                String answerInfo = mMicroCoursewareAnswerBean.getAnswerInfo();
                try {
                    answer = JsonUtil.fromJsonType(answerInfo, new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                    });
                    endTime = TextUtils.isEmpty(answer.getEndTime()) ? null : DateUtils.formatDate(answer.getEndTime());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // startTime为最后一次作答的时间
        if (notify) {
            // Message 1 carries the formatted end time to the handler, where it becomes
            // mStartTime; a null value makes message 6 fetch from the server.
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = endTime;
            message.sendToTarget();
        }
    }

    /**
     * Created by the default constructor during instance initialization, so it handles messages on
     * the Looper of the thread that builds the presenter; worker threads reach that thread through
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mStartTime = (String) msg.obj;
                    fetchAnswerList();
                    break;
                // Each question named by a key point is moved to the end, in key-point order, and
                // unreferenced questions stay first. Questions [Q1,Q2,Q3] with key points naming
                // Q3 then Q1 become [Q1,Q2,Q3], then [Q2,Q3,Q1].
                case 5:
                    LoadingDialog.dismissLoading();
                    if (mCourse != null) {
                        CourseKeyPointInfo courseKeyPoints = mCourse.getKeyPointInfo();
                        for (int i = 0; i < courseKeyPoints.getCount(); i++) {
                            CourseKeyPoint courseKeyPoint = courseKeyPoints.getItem(i);
                            for (int j = 0; j < courseKeyPoint.getQuestionCount(); j++) {
                                String questionGuid = courseKeyPoint.getQuestionByIndex(j);
                                for (int k = 0; k < questionList.size(); k++) {
                                    NQuestionBean nQuestionBean = questionList.get(k);
                                    if (nQuestionBean.getGuid().toString().equals(questionGuid)) {
                                        // The break after remove and add keeps the changed list
                                        // from being iterated further.
                                        questionList.remove(nQuestionBean);
                                        questionList.add(nQuestionBean);
                                        break;
                                    }
                                }
                            }
                        }

                        showAnswerStates();
                        break;
                    }
                    // With no course, the message ends here without a summary and without calling
                    // super.handleMessage.
                    return;
                case 6:
                    LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.get_answer), false);
                    // With no known end time, answers come from the service; otherwise they are
                    // read from the saved record without a server call. The case then falls into
                    // default's break.
                    if (mStartTime == null) {
                        fetchAnswers(null);
                        WlktLogger.logDebug("isUpdate--null");
                    } else {
                        loadAnswersFromRecord(mMicroCoursewareAnswerBean, null);
                    }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A null question means the summary flow, which ends in onResult; a non-null question means a
     * single open, which ends in showAnswer.
     */
    private void submitAnswers(SyncReceiveTeachingCaseDataListInfo syncReceiveTeachingCaseDataListInfo, NQuestionBean nQuestionBean) {
        List<UUID> answerList = syncReceiveTeachingCaseDataListInfo.getAnswerList();
        List<UUID> commentList = syncReceiveTeachingCaseDataListInfo.getCommentList();
        // An empty answer list from the server falls back to the saved record. If there is no
        // saved record, the summary is shown with no answers.
        if (answerList.size() == 0) {
            if (mMicroCoursewareAnswerBean != null) {
                loadAnswersFromRecord(mMicroCoursewareAnswerBean, nQuestionBean);
            } else {
                onResult(0, "", new ArrayList<AnswerBean>());
            }
        } else {
            // A missing comment list is sent as an empty list.
            if (commentList == null) {
                commentList = new ArrayList<>();
            }
            AnswerGuidItem answerGuidItem = new AnswerGuidItem();
            answerGuidItem.setAnswerGuidList(answerList);
            answerGuidItem.setCommentGuidList(commentList);
            // In the summary flow the record is created if missing and given the send GUID and
            // user id, so saveAnswerInfo has a row to fill and save.
            if (nQuestionBean == null) {
                if (mMicroCoursewareAnswerBean == null) {
                    mMicroCoursewareAnswerBean = new MicroCoursewareAnswerBean();
                }
                mMicroCoursewareAnswerBean.setGuid(mMicroCoursewareBean.getSendGuid().toString());
                mMicroCoursewareAnswerBean.setUserId(mMicroCoursewareBean.getUserId());
                mIMicroCoursewareCache.syncAnswers(new SyncAnswerParamBean(false, mStartTime, "",
                        mMicroCoursewareBean.getSendGuid().toString(), answerGuidItem,
                        (result, failMsg) -> onAnswerSynced(syncReceiveTeachingCaseDataListInfo, answerGuidItem, result, failMsg)));
            } else {
                // The single-question flow reuses the existing record, which openAnswer has
                // already required to be non-null.
                mIMicroCoursewareCache.syncAnswers(new SyncAnswerParamBean(false, mStartTime, "",
                        mMicroCoursewareBean.getSendGuid().toString(), answerGuidItem,
                        (result, failMsg) -> onAnswerSyncedForQuestion(syncReceiveTeachingCaseDataListInfo, answerGuidItem,
                                nQuestionBean, result, failMsg)));


            }
        }
    }

    /**
     * The answer info is saved only on a successful sync, but the answers are loaded by GUID
     * either way and reported to onResult.
     */
    void onAnswerSynced(
            SyncReceiveTeachingCaseDataListInfo syncReceiveTeachingCaseDataListInfo, AnswerGuidItem answerGuidItem, Boolean result, String failMsg) {
        if (result) {
            saveAnswerInfo(syncReceiveTeachingCaseDataListInfo);
        }
        mIMicroCoursewareCache.loadAnswers(answerGuidItem.getAnswerGuidList(), QuestionView2.this);
    }

    /**
     * Same as onAnswerSynced, except the loaded answers go to onAnswersLoadedForQuestion for the
     * one question.
     */
    void onAnswerSyncedForQuestion(SyncReceiveTeachingCaseDataListInfo syncReceiveTeachingCaseDataListInfo,
                                   AnswerGuidItem answerGuidItem, NQuestionBean nQuestionBean, Boolean result, String failMsg) {
        if (result) {
            saveAnswerInfo(syncReceiveTeachingCaseDataListInfo);
        }
        mIMicroCoursewareCache.loadAnswers(answerGuidItem.getAnswerGuidList(),
                (findState, answerJson, answerBeanList) -> onAnswersLoadedForQuestion(nQuestionBean, findState, answerJson, answerBeanList));
    }

    /**
     * Shows the answer whose question GUID matches; if none matches, only the loading dialog
     * closes. Any findState other than 1 or 2 shows the open-failure toast through
     * showAnswer(null).
     */
    void onAnswersLoadedForQuestion(NQuestionBean nQuestionBean, Integer findState, String answerJson, List answerBeanList) {
        if (findState == 1 || findState == 2) {
            for (int i = 0; i < answerBeanList.size(); i++) {
                AnswerBean answerBean = (AnswerBean) answerBeanList.get(i);
                if (answerBean.getQuestionGuid().equals(nQuestionBean.getGuid().toString())) {
                    showAnswer(nQuestionBean, answerBean);
                    LoadingDialog.dismissLoading();
                    break;
                }
            }
            LoadingDialog.dismissLoading();
        } else {
            showAnswer(nQuestionBean, null);
            LoadingDialog.dismissLoading();
        }


    }

    /**
     * Writes the formatted end time back into the info, stores its JSON in the record, and
     * advances mStartTime so the next fetch starts from this end time; the database write runs on
     * a worker thread.
     */
    private void saveAnswerInfo(SyncReceiveTeachingCaseDataListInfo syncReceiveTeachingCaseDataListInfo) {
        try {
            mEndTime = DateUtils.formatDate(syncReceiveTeachingCaseDataListInfo.getEndTime());
            syncReceiveTeachingCaseDataListInfo.setEndTime(mEndTime);
            mMicroCoursewareAnswerBean.setAnswerInfo(JsonUtil.toJson(syncReceiveTeachingCaseDataListInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mStartTime = mEndTime;
        ThreadManager.execute(() -> saveAnswerRecord());
    }

    /**
     * SQL failures are only printed, so the in-memory record can differ from the stored one.
     */
    void saveAnswerRecord() {
        try {
            mMicroCoursewareAnswerDao.save(mMicroCoursewareAnswerBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void loadAnswersFromRecord(MicroCoursewareAnswerBean microCoursewareAnswerBean, NQuestionBean nQuestionBean) {
        WlktLogger.logError("microCoursewareAnswerBean=" + microCoursewareAnswerBean);
        // A record without answer info shows an error. The summary flow then ends with no
        // answers, and a single open just closes the loading dialog.
        if (microCoursewareAnswerBean != null && !TextUtils.isEmpty(microCoursewareAnswerBean.getAnswerInfo())) {
            String answerInfo = microCoursewareAnswerBean.getAnswerInfo();
            SyncReceiveTeachingCaseDataListInfo answer = null;
            try {
                answer = JsonUtil.fromJsonType(answerInfo, new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<UUID> answerList = answer.getAnswerList();
            // The summary flow hands the loaded answers to onResult; a single open hands them to
            // onLocalAnswersLoaded.
            if (nQuestionBean == null) {
                mIMicroCoursewareCache.loadAnswers(answerList, this);
            } else {
                mIMicroCoursewareCache.loadAnswers(answerList,
                        (findState, answerJson, answerBeanList) -> onLocalAnswersLoaded(nQuestionBean, findState, answerJson, answerBeanList));

            }
        } else {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_answer_wrong));
            WlktLogger.logMicroClass("微课统计列表获取答案时发生错误：mMicroCoursewareBean" + mMicroCoursewareBean.toString());
            if (nQuestionBean == null) {
                onResult(0, "", new ArrayList<AnswerBean>());
            } else {
                LoadingDialog.dismissLoading();
            }
        }

    }

    /**
     * Closes the loading dialog, then shows the first answer whose question GUID matches; no match
     * shows nothing more. Any findState other than 1 or 2 shows the open-failure toast.
     */
    void onLocalAnswersLoaded(NQuestionBean nQuestionBean, Integer findState, String answerJson, List answerBeanList) {
        if (findState == 1 || findState == 2) {
            LoadingDialog.dismissLoading();
            for (int i = 0; i < answerBeanList.size(); i++) {
                AnswerBean answerBean = (AnswerBean) answerBeanList.get(i);
                if (answerBean.getQuestionGuid().equals(nQuestionBean.getGuid().toString())) {
                    showAnswer(nQuestionBean, answerBean);
                    break;
                }
            }
        } else {
            WlktLogger.logError("本地获取答案失败");
            showAnswer(nQuestionBean, null);
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * The item index is stored before the repeat check, so a tap that AppTools.isRapidRepeat(3000)
     * reports as a repeat still changes it but opens nothing.
     */
    @Override
    public void openAnswer(NQuestionBean nQuestionBean, int index) {
        mNQuestionBeanItemIndex = index;
        if (!AppTools.isRapidRepeat(3000)) {
            LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.data_loading_waiting),
                    false);
            // Opening needs the saved record, so it fails with a toast until loadSavedAnswer or a
            // summary sync has provided one.
            if (mMicroCoursewareAnswerBean == null) {
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_open_fail));
                LoadingDialog.dismissLoading();
            } else {
                fetchAnswers(nQuestionBean);
                WlktLogger.logDebug("isUpdate=====");
            }
        }
    }

    /**
     * A null answer shows the open-failure toast. Otherwise the question, as a one-item JSON list,
     * and the answer are put in CacheUtil before the bundle reaches restoreFromBundle, so the data
     * is cached by the time the view is called; exceptions are only printed.
     */
    private void showAnswer(NQuestionBean nQuestionBean, AnswerBean answerBean) {
        if (answerBean == null) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_open_fail));
        } else {
            try {
                WlktLogger.logError("查找答案answerBean:" + JsonUtil.toJson(answerBean));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("sourceGuid", mMicroCoursewareBean.getSendGuid().toString());
            bundle.putInt("useTime", 0);
            bundle.putInt("mNQuestionBeanItemIndex", mNQuestionBeanItemIndex);
            try {
                List<NQuestionBean> list = new ArrayList<>();
                list.add(nQuestionBean);
                CacheUtil.put("IntentQuestionDataTag", JsonUtil.toJson(list));
                CacheUtil.put("answerStr", answerBean);
                view.restoreFromBundle(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Does nothing after release. Screen-on while the keyguard still restricts input is ignored,
     * and the later user-present event takes the same branch once unlocked.
     */
    @Override
    public void onScreenEvent(KeyguardManager km, String action) {
        if (released) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (!km.inKeyguardRestrictedInputMode()) {
                if (!view.onRefresh2()) {
                    view.showSubmitDialog();
                } else {
                    view.setLastActiveTime(view.getQuestionCount());
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (!view.onRefresh2()) {
                view.showExitDialog();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            if (!view.onRefresh2()) {
                view.showSubmitDialog();
            } else {
                view.setLastActiveTime(view.getQuestionCount());
            }
        }
    }

    /**
     * Ignored after release; controls are shown when onRefresh is false, and onRefresh2 chooses
     * between recording the active time and showing the submit dialog.
     */
    @Override
    public void onPlaybackStarted() {
        if (released) {
            return;
        }
        if (!view.onRefresh()) {
            view.setControlsVisible(true);
        }
        if (view.onRefresh2()) {
            view.setLastActiveTime(view.getQuestionCount());
        } else {
            view.showSubmitDialog();
        }
    }

    /**
     * onRefresh2 chooses between recording the current value and starting the timer, or stopping
     * the timer and storing that value as the page count.
     */
    @Override
    public void togglePlayback() {
        if (view.onRefresh2()) {
            view.setLastActiveTime(view.showEmptyState());
            view.startTimer();
        } else {
            view.stopTimer();
            view.setPageCount(view.showEmptyState());
        }
    }

    @Override
    public void onHostStop() {
        // Stores 2, which resumePlayback ignores; the video is paused only while pendingResume is
        // set.
        playState = 2;
        if (pendingResume) {
            view.pauseVideo();
            pendingResume = false;
        }
    }

    @Override
    public void onHostResume() {
        // Stores 3, resumes the video and closes any loading dialog left from an answer fetch.
        playState = 3;

        view.resumeVideo();
        LoadingDialog.dismissLoading();
        if (resumeLogPending && mMicroCoursewareBean != null && !mFinish) {
            resumeLogPending = false;
            LogCollectUtil.resumeMicroClass(mMicroCoursewareBean.getSendGuid(), mMicroCoursewareBean.getGuid());
        }
    }

    @Override
    public void onHostPause() {
        // Stores 1 and logs a pause only for an unfinished course, arming the matching resume log.
        playState = 1;
        if (mMicroCoursewareBean != null && !mFinish) {
            resumeLogPending = true;
            LogCollectUtil.pauseMicroClass(mMicroCoursewareBean.getSendGuid(), mMicroCoursewareBean.getGuid());
        }
    }

    /**
     * Ignored after release. isRapidRepeat(1000) keeps a second quick call from logging finish
     * again, and mFinish then stops pause and resume logs until resumePlayback clears it.
     */
    @Override
    public void onFinish() {
        if (released) {
            return;
        }
        view.setLastActiveTime(0L);
        if (mMicroCoursewareBean != null && !AppTools.isRapidRepeat(1000)) {
            mFinish = true;
            LogCollectUtil.finishMicroClass(mMicroCoursewareBean.getSendGuid(), mMicroCoursewareBean.getGuid());
        }
        view.setPlayPosition(0);
        view.startTimer();
        view.setControlsVisible(true);
    }

    /**
     * Shows a toast, logs the path and closes the page.
     */
    @Override
    public void onPlayError(int reason, String msg) {
        Toast.makeText(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.message_detail_open_fail),
                Toast.LENGTH_SHORT).show();
        WlktLogger.logMicroClass("微课播放失败" + "mPlayPath：" + mPlayPath);
        view.finishPage();
    }

    /**
     * Requests receive-case data for this user and send GUID from mStartTime on; a success goes to
     * submitAnswers with the same question argument.
     */
    private void fetchAnswers(NQuestionBean nQuestionBean) {
        mMicroCourseService.fetchReceiveCaseData(userId, mMicroCoursewareBean.getSendGuid(), mStartTime, new Callback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((InvokeResultOfSyncReceiveTeachingCaseDataListInfo) result);
            }

            @Override
            public void onFailure(String errorCode, Exception e) {
                // With a known start time, a failed request falls back to the saved record.
                // Without one, a single open shows a toast, the summary flow gets an empty result
                // through onResult, and the loading dialog closes in both cases.
                if (mStartTime != null) {
                    loadAnswersFromRecord(mMicroCoursewareAnswerBean, nQuestionBean);
                } else {
                    if (nQuestionBean != null) {
                        ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.get_data_fail));
                    } else {
                        QuestionView2.this.onResult(0, "", new ArrayList<AnswerBean>());
                    }

                    LoadingDialog.dismissLoading();
                }
            }

            // The result is cast without a check and its data is passed on unchanged.
            public void handleResult(InvokeResultOfSyncReceiveTeachingCaseDataListInfo invokeResult) {
                SyncReceiveTeachingCaseDataListInfo answerInfo = invokeResult.getData();
                submitAnswers(answerInfo, nQuestionBean);
            }
        });
    }
}
