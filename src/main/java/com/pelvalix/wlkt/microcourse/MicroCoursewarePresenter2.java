/*
 * Runs a micro-course playback screen for one student. The constructor reads the course bean,
 * question list and play path from the launch intent, then loads or creates a per-user log row on
 * a ThreadManager thread; PresenterHandler later opens the zip course on its own thread. Key
 * points gate seeking and open a question activity when sendType is 1, and show a popup when it is
 * 0; watched intervals are merged into playTimeFrame and saved with the counters to the log.
 * Worker threads do database work and post a what code to PresenterHandler, which runs the UI
 * step. Submitting runs submitWork, onSuccess, loadAnswerGuids, buildAnswerStems, submitAnswers
 * and onSubmitResult in turn; viewing answers runs openQuestion, checkAnswers or loadAnswer,
 * syncAnswers, then onResult and onActivityResult.
 */
package com.pelvalix.wlkt.microcourse;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerDataConverter;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.KeyPointQuestionStateItemBean;
import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.PlayTimeFrameBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.bean.TimeFrameBean;
import com.pelvalix.wlkt.bean.WDownloadResponse;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.MicroCoursewareAnswerDao;
import com.pelvalix.wlkt.database.MicroCoursewareDao;
import com.pelvalix.wlkt.database.MicroCoursewareLogDao;
import com.pelvalix.wlkt.database.bean.MicroCoursewareAnswerBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareLogBean;
import com.pelvalix.wlkt.microcourse.contract.KeyPointView;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.microcourse.contract.PlaybackContract;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.DeviceUtils;
import com.pelvalix.wlkt.util.FileOpenUtil;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.MicroCourseHelper;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;
import com.selvelio.wktkernel.Course;
import com.selvelio.wktkernel.CourseKeyPoint;
import com.selvelio.wktkernel.CourseKeyPointInfo;
import com.selvelio.wktkernel.MicroCourse;

import fcr.AnswerGuidItem;
import fcr.AttachmentClickItem;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.InvokeResultOfInt32;
import fcr.InvokeResultOfSyncReceiveTeachingCaseDataListInfo;
import fcr.MessageInfo;
import fcr.MessageSendItem;
import fcr.QuestionAnswerItem;
import fcr.QuestionAnswerStemItem;
import fcr.SyncReceiveTeachingCaseDataListInfo;
import fcr.TeachingCaseResourceInfo;
import fcr.UserInfo;
import fcr.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

/**
 * PresenterImpl
 */
public class MicroCoursewarePresenter2 implements Callback, TriResultCallback<Integer, String, List<AnswerBean>>, PlaybackContract {
    /**
     * What codes posted to handler. Each code picks one case in PresenterHandler.handleMessage, so
     * the values only need to be distinct; their order carries no meaning.
     */
    private static final int MSG_IDLE_CHECK = 1;
    private static final int MSG_OPEN_COURSE = 2;
    private static final int MSG_OPEN_ATTACHMENT = 4;
    private static final int MSG_DELAYED_SAVE = 5;
    private static final int MSG_FINISH_PAGE = 8;
    private static final int MSG_ATTACHMENT_STATE = 7;
    private static final int MSG_SAVE_ANSWERS = 10;
    private static final int MSG_SUBMIT_ANSWERS = 11;
    private static final int MSG_SYNC_ANSWERS = 13;
    private static final int MSG_LOAD_FEEDBACK = 12;

    /**
     * Index of the key point whose questions are open. openQuestion sets it, and onResult and
     * onActivityResult (request 100) read it to find the key point and its state entry.
     */
    private int questionIndex;
    private final Intent intent;
    private final Bundle extras;
    private final MicroCoursewareBean microCourseware;
    /**
     * Cleared just before the test activity starts in onResult and set again in onActivityResult,
     * so openQuestion ignores further calls while a question screen is pending.
     */
    private boolean questionIntentAllowed = true;
    /**
     * Taken from the "Path" extra; openCourse opens it only when the text after its last dot is
     * exactly "zip".
     */
    private String playPath;
    /**
     * Parsed from the "nQuestionList" extra and left null when that extra is empty. submitWork
     * sends "questions != null" to the server, and onSuccess uses the same test to decide whether
     * answers must be submitted after the viewing data.
     */
    private List<NQuestionBean> questions;
    /**
     * Both ids are kept as strings and turned back into UUIDs with UUID.fromString wherever a DAO
     * or network call needs them; a malformed value throws there.
     */
    private String guid;
    private String sendGuid;
    private UserInfo userInfo;
    /**
     * True when the bean's receive state was nonzero at launch, and set to true again after a
     * successful submission. submittedOnOpen keeps the launch value so later decisions can tell
     * the two apart.
     */
    private boolean submitted;
    private int userId;
    /**
     * 微课的类型 0 自由播放  1课堂通关
     */
    private int sendType;
    /**
     * End time read from the stored answer info. It is passed to fetchReceiveCaseData as the sync
     * start point and returned to the caller as "startTime" by persistState.
     */
    private String answerEndTime;
    /**
     * Playback position in milliseconds. It is -1 until set, comes from the "playedTime" extra
     * when the course was already submitted, and is refreshed by saveProgress. persistState writes
     * 0 for any value below 1000.
     */
    private int playedTime = -1;
    /**
     * Read from the "ismIsPause" extra only for submitted courses. In initCourse, true seeks to
     * playedTime without calling playFrom, and false plays from it.
     */
    private boolean autoPlay = true;
    private ArrayList<QuestionAnswerStemItem> answerStems;
    /**
     * Player positions in ms that bound the segment being watched. startTick moves on resume and
     * on user drags. endTick is set on pause (segment kept when more than 1 ms long) and on
     * completion (kept when more than 1000 ms long); each kept segment is merged into
     * playTimeFrame.
     */
    private int startTick;
    private int endTick;
    /**
     * Wall-clock ms of the last pause; onResumePlayback adds the time since then to playTimeUse.
     */
    private long pauseTime;
    /**
     * 恢复播放时的时间戳
     */
    private long resumeTime;
    /**
     * 当前播放进度
     */
    private long playTimeCurrent;
    /**
     * 暂停累计时长
     */
    private long playTimeUse;
    /**
     * 观看时长
     */
    private long playTimeSum;
    /**
     * 学生反馈信息
     */
    private String feedbackContent;
    /**
     * 缓存的反馈内容
     */
    private String feedbackCache;
    /**
     * One entry per key point, in the same order as keyPointInfo, each holding a finish flag and
     * per-question finish flags. It is restored from the log JSON in initFromDb or built fresh in
     * initKeyPointStates.
     */
    private List<KeyPointStateItemBean> keyPointStates;
    /**
     * Click counters, one per category-2 resource in teachingResources order. Index i matches
     * attachmentStates[i] because both lists are built from the same filtered order.
     */
    private List<AttachmentClickItem> attachmentItems;
    /**
     * Launch-time copy of submitted. persistState and initCourse branch on it so a submission made
     * during this session does not change how the page restores or returns state.
     */
    private boolean submittedOnOpen;
    /**
     * 已上报暂停
     */
    private boolean logPaused;
    /**
     * 已上报播放结束
     */
    private boolean finished;
    /**
     * Set by persistState after the player is released and the course is uninitialised; callbacks
     * check it so they do not drive a released player.
     */
    private boolean destroyed;
    /**
     * Used both as the delay for MSG_IDLE_CHECK and as the threshold in checkIdle, so bars hide
     * about 5 s after the last recorded interaction.
     */
    private final int idleTimeoutMs = 5000;
    /**
     * Set before seeks and on completion. showPendingLoading shows the loading dialog only while
     * it is set, and showLoading clears it, so each seek shows the dialog at most once.
     */
    private boolean pendingLoading = false;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the
     * constructing thread; the presenter must be built on a thread with a Looper. Worker threads
     * post here to move UI steps back onto that thread.
     */
    PresenterHandler handler = new PresenterHandler(this);
    private KeyPointView view;
    private MicroCoursewareDao coursewareDao;
    private MicroCoursewareAnswerDao answerDao;
    private MicroCoursewareAnswerBean answerLog;
    /**
     * Per-attachment state in attachment order. initFromDb sets 0 when a local file exists and -1
     * otherwise; onAttachmentReady sets 1 after requesting a load; download broadcasts set 0 on
     * reason 0 and -1 on reason 1. onAttachmentClick opens the file only in state 0.
     */
    private int[] attachmentStates;
    private MicroCoursewareLogDao courseLogDao;
    /**
     * Log row keyed by user id and sendGuid. It stores the play counters and JSON for the key
     * point states, attachment clicks and the play time frame.
     */
    private MicroCoursewareLogBean courseLog;
    private MicroCourseService messageApi;
    private AnswerRepository answerService;
    private MicroCourse microCourse;
    private Course course;
    private FileManageRepository attachmentManager;
    private DownloadReceiver downloadReceiver;
    private CourseKeyPointInfo keyPointInfo;
    /**
     * Time of the last user action; checkIdle compares it against idleTimeoutMs.
     */
    private long lastActionTime;
    private ArrayList<TeachingCaseResourceInfo> teachingResources;
    /**
     * Merged watched intervals. getPlayTimeValid gives the covered time; once the duration minus
     * that value drops below 1000 ms, the pause, resume and drag handlers stop opening or merging
     * segments.
     */
    private PlayTimeFrameBean playTimeFrame;

    /**
     * The order of steps matters: teachingResources must be parsed before the attachment loop, and
     * prepare runs last so the background initialisation sees every field set. The launch intent
     * must carry extras containing a MicroCoursewareBean, or the lines below throw
     * NullPointerException.
     */
    public MicroCoursewarePresenter2(KeyPointView view) {
        this.view = view;
        this.attachmentManager = new FileManager();
        this.messageApi = new MicroCoursewarePresenter();
        courseLogDao = new MicroCoursewareLogDao(WLKTApplication.getContext());
        intent = view.getLaunchIntent();
        extras = intent.getExtras();
        this.microCourseware = (MicroCoursewareBean) extras.getSerializable("MicroCoursewareBean");
        try {
            WlktLogger.logMicroClass("微课播放microCoursewareBean对象：" + JsonUtil.toJson(microCourseware));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        playPath = extras.getString("Path");
        try {
            if(!TextUtils.isEmpty(extras.getString("nQuestionList"))){
                questions = JsonUtil.fromJsonType(extras.getString("nQuestionList"), new TypeReference<List<NQuestionBean>>() {
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // guid and sendGuid must be non-null on the bean because toString is called directly.
        guid = microCourseware.getGuid().toString();
        sendGuid = microCourseware.getSendGuid().toString();
        userInfo = ConfigData.getUserInfo(WLKTApplication.getContext());
        userId = userInfo.getId();
        // Any nonzero receive state counts as submitted. The saved position and pause choice are
        // then restored from extras, and sendType is forced to 2 below so neither the mode 0 nor
        // the mode 1 key point branch applies.
        submitted = microCourseware.getReceiveState() != 0;
        submittedOnOpen = submitted;
        answerService = new AnswerSyncManager();
        if (submitted) {
            playedTime = extras.getInt("playedTime");
            autoPlay = extras.getBoolean("ismIsPause");
        }
        // Example: receiveState 1 gives sendType 2 whatever the bean says; receiveState 0 with
        // bean sendType 1 gives 1.
        sendType = submitted ? 2 : microCourseware.getSendType();
        String resourceList = microCourseware.getResourceList();
        try {
            // The parsed list is required by the loop below, by getAttachmentResources and by
            // initFromDb; the catch only logs, so a parse failure leaves it null.
            teachingResources = JsonUtil.fromJsonType(resourceList, new TypeReference<ArrayList<TeachingCaseResourceInfo>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The loop stops at the first attachment (category 2). It only reaches the last index when
        // no resource is an attachment, so disableAttachmentButton is called only in that case,
        // and never for an empty list.
        for (int index = 0; index < teachingResources.size() && teachingResources.get(index).getResourceCategory() != 2; index++) {
            if (index == teachingResources.size() - 1) {
                view.disableAttachmentButton();
            }
        }
        answerDao = new MicroCoursewareAnswerDao(WLKTApplication.getContext());
        coursewareDao = new MicroCoursewareDao();
        // Created here, before prepare, because openCourse later calls OpenCourse on this instance
        // and persistState calls Uninit on it.
        microCourse = MicroCourseHelper.createMicroCourse(view.getHostActivity());
        prepare();
    }

    /**
     * Runs when MSG_IDLE_CHECK arrives. It hides the bars only if at least idleTimeoutMs has
     * passed since lastActionTime and the controller is visible. It does not reschedule itself;
     * the next check depends on another scheduleIdleCheck call.
     */
    protected void checkIdle() {
        if (System.currentTimeMillis() - lastActionTime >= idleTimeoutMs && !view.isControllerHidden()) {
            view.hideBars();
        }
    }

    @Override
    public String getCourseName() {
        // A non-empty custom name takes priority over the course name.
        return TextUtils.isEmpty(microCourseware.getCustomName()) ? microCourseware.getName() : microCourseware.getCustomName();
    }

    /**
     * Runs on a ThreadManager thread through prepare and reinitialize. The database load finishes
     * before MSG_OPEN_COURSE is posted, so openCourse and everything after it on the handler
     * thread see the restored log.
     */
    private void initPlayback() {
        initFromDb();
        scheduleIdleCheck();
        handler.sendEmptyMessage(MSG_OPEN_COURSE);
    }

    @Override
    public boolean isSubmitted() {
        return submitted;
    }
    @Override
    public String getFeedbackContent() {
        return feedbackContent;
    }
    /**
     * Keeps only category-2 resources, in the same order used to build attachmentStates and
     * attachmentItems, so an index in the UI list addresses all three.
     */
    @Override
    public ArrayList<TeachingCaseResourceInfo> getAttachmentResources() {
        ArrayList<TeachingCaseResourceInfo> result = new ArrayList<>();
        for (TeachingCaseResourceInfo teachingResource : teachingResources) {
            if (teachingResource.getResourceCategory() != 2)
                continue;
            result.add(teachingResource);
        }
        return result;
    }
    @Override
    public int[] getAttachmentStates() {
        return attachmentStates;
    }
    @Override
    public void togglePlayPause() {
        if (view.isPlaying()) {
            view.pausePlayback();
            view.setPlaybackStopped(false);
        } else {
            view.setPlaybackStopped(true);
        }
        view.setAnimating(true);
    }
    @Override
    public void onSeekProgress() {
        view.setControllerHidden(false);
        view.setAnimating(false);
        lastActionTime = System.currentTimeMillis();
        scheduleIdleCheck();
        int newProgress = view.getSeekProgress();
        int duration = view.getDuration();
        if (newProgress < 0) newProgress = 0;
        else if (newProgress > duration) newProgress = duration;
        // getCurrentTime is read in milliseconds and turned into seconds to compare with the clamped
        // target.
        int currentPosition = view.getCurrentTime() / 1000;
        if (newProgress != currentPosition) {
            // Mode 1 forward seeks stop at the first unfinished key point. Example: current 10 s,
            // target 50 s, unfinished point at 30 s gives 10 <= 30 < 50, so the bar snaps back to
            // 10 and a toast shows. A target of exactly 30 passes the first test and meets the
            // equality test, which either selects the point or opens its question.
            if (sendType == 1 && currentPosition < newProgress) {
                for (int i = 0; i < keyPointInfo.getCount(); i++) {
                    boolean isFinish = keyPointStates.get(i).getIsFinish();
                    int time = keyPointInfo.getItem(i).getTime() / 1000;
                    WlktLogger.logMicroClass("关键点时间=" + time);
                    WlktLogger.logMicroClass("关键点playerProgress=" + currentPosition);
                    // Key points are checked in index order, and the first one that matches either
                    // test ends the method.
                    if (currentPosition <= time && !isFinish && time < newProgress) {
                        view.setSeekProgress(currentPosition);
                        ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getString(R.string.micro_courseware_alter_keypoint));
                        return;
                    }
                    if (newProgress == time) {
                        if (view.isPlaybackStopped())
                            view.selectKeyPoint(i, newProgress);
                        else {
                            view.setPlaybackStopped(true);
                            openQuestion(i);
                        }
                        view.seekVideoTo(newProgress * 1000);
                        return;
                    }
                }
            }
            // No blocking point was hit, so the seek goes ahead; pendingLoading lets the view show
            // the loading dialog while the player catches up.
            view.setSeekProgress(newProgress);
            pendingLoading = true;
            // Like the attachment loop in the constructor, this loop exits early when a key point
            // lies exactly on the target, so restoreKeyPoint runs only when no key point second
            // equals newProgress.
            for (int i = 0; i < keyPointInfo.getCount() && newProgress != keyPointInfo.getItem(i).getTime() / 1000; i++) {
                if (i == keyPointInfo.getCount() - 1) {
                    view.restoreKeyPoint();
                }
            }
            // When the stopped flag is set the player only moves; otherwise playback restarts at
            // the new position.
            if (view.isPlaybackStopped()) {
                view.seekVideoTo(newProgress * 1000);
            } else {
                view.playFrom(newProgress * 1000);
            }
        }
    }
    @Override
    public void onSeekChanged(int seekBarProgress, boolean fromUser) {
        if (destroyed) return;
        int totalAudioSeconds = view.getDuration() / 1000;
        if (seekBarProgress < 0) seekBarProgress = 0;
        else if (seekBarProgress > totalAudioSeconds) seekBarProgress = totalAudioSeconds;
        int playerCurrTime = view.getCurrentTime();
        WlktLogger.logError("seekBarProgress: " + seekBarProgress + "    playerCurrTime:" + (playerCurrTime / 1000));
        // Watch tracking happens only before submission, while the bar and the player disagree and
        // viewing is not yet nearly complete. Example: startTick 5000, player at 12000, user drags
        // to 40 s: [5000,12000] and the point [40000,40000] are merged, and startTick becomes
        // 40000.
        if (!submitted){
            if (seekBarProgress != playerCurrTime / 1000) {
                //进度条进度处于原来进度时说明不是快进或者是慢进 不做处理
                if (view.getDuration() - playTimeFrame.getPlayTimeValid() >= 1000) {
                    if (fromUser) {
                        playTimeFrame = AppTools.mergeTimeFrames(playTimeFrame.getTimeFrameBeans(), new TimeFrameBean(startTick, playerCurrTime));
                        playTimeFrame = AppTools.mergeTimeFrames(playTimeFrame.getTimeFrameBeans(), new TimeFrameBean(seekBarProgress * 1000, seekBarProgress * 1000));
                    }
                    startTick = seekBarProgress * 1000;
                }
            }
        }
        // topPosition remains -1 unless the bar lands exactly on a key point's second.
        int topPosition = -1;
        for (int i = 0; i < keyPointInfo.getCount(); i++) {
            int time = keyPointInfo.getItem(i).getTime();
            // Mode 1 drag past an unfinished key point: the view jumps back to that point, shows
            // it and pauses. The time/1000*1000 seek truncates to a whole second, for example
            // 30500 to 30000.
            if (sendType == 1 && fromUser) {
                boolean isFinish = keyPointStates.get(i).getIsFinish();
                if(time / 1000 < seekBarProgress && !isFinish){
                    view.showKeyPoint(i);
                    view.setSeekProgress(time  / 1000);
                    view.pausePlayback();
                    view.seekVideoTo(time / 1000 * 1000);
                    break;
                }
            }
            // An exact second match records the key point and stops the scan. Each earlier
            // non-matching key point calls restoreKeyPoint.
            if (seekBarProgress == time / 1000) {
                topPosition = i;
                view.showKeyPoint(i);
                break;
            } else {
                view.restoreKeyPoint();
            }
        }
        // Only a user drag that lands exactly on an unfinished key point, before submission, opens
        // something: the popup in mode 0 and the question screen in mode 1.
        if (fromUser && !submitted && topPosition != -1 && !keyPointStates.get(topPosition).getIsFinish()) {
            WlktLogger.logMicroClass("时间playerCurrTime=" + playerCurrTime);
            if (sendType == 0) {
                view.showKeyPointPopup(topPosition);
            } else {
                openQuestion(topPosition);
            }
        }
    }
    /**
     * 快进拖动进度条结束之后根据结果判断是否更新进度
     */
    @Override
    public void onProgressSeek(int newProgress) {
        int currentPosition = view.getCurrentTime() / 1000;
        if (sendType == 1 && currentPosition < newProgress) {
            for (int i = 0; i < keyPointInfo.getCount(); i++) {
                boolean isFinish = keyPointStates.get(i).getIsFinish();
                int time = keyPointInfo.getItem(i).getTime() / 1000;
                if (currentPosition <= time && !isFinish && time < newProgress) {
                    ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_alter_keypoint));
                    return;
                }
            }
        }
        view.setSeekProgress(newProgress);
        view.restoreKeyPoint();
        pendingLoading = true;
        if (view.isPlaybackStopped()) {
            view.seekVideoTo(newProgress * 1000);
        } else {
            view.playFrom(newProgress * 1000);
        }
    }

    @Override
    public void seekToSeconds(int keyPointTime) {
        view.playFrom(keyPointTime * 1000);
    }

    /**
     * Shows a blocking loading dialog and clears pendingLoading so later showPendingLoading calls
     * do nothing until the flag is set again.
     */
    private void showLoading() {
        LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.data_loading_waiting), false);
        pendingLoading = false;
    }

    /**
     * Runs on each pause. It resets the button and hides any loading dialog, then updates watch
     * accounting when the course is not submitted.
     */
    private void onPausePlayback() {
        view.setPlayButtonResource(R.drawable.selector_play_microcourseware);
        LoadingDialog.dismissLoading();

        if (!submitted){
            pauseTime = System.currentTimeMillis();
            //interval of resume
            if (resumeTime != 0) {
                playTimeSum = playTimeSum + (System.currentTimeMillis() - resumeTime);
                //当resume结束时 resumeTime用来记录每次resume的时间、然后继续累加
                resumeTime = System.currentTimeMillis();
                WlktLogger.logError("mPlayTimeSum=" + playTimeSum);
            }
            WlktLogger.logMicroClass( "当前视频已经全部播放过有效时间=" + playTimeFrame.getPlayTimeValid());
            // The open segment is closed at the current position while coverage is short of the
            // duration by at least 1000 ms; segments of 1 ms or less are dropped.
            if (view.getDuration() - playTimeFrame.getPlayTimeValid() >= 1000) {
                endTick = view.getCurrentTime();
                WlktLogger.logMicroClass("mStartTick时间=" + startTick + "mEndTick时间=" + endTick);
                if (endTick - startTick > 1) {
                    WlktLogger.logMicroClass("mStartTick时间=" + startTick + "mEndTick时间=" + endTick);
                    playTimeFrame = AppTools.mergeTimeFrames(playTimeFrame.getTimeFrameBeans(), new TimeFrameBean(startTick, endTick));
                }
            }
        }
        // Pause is reported once per pause until resume clears logPaused, and is no longer
        // reported after the finish report.
        if (microCourseware != null && !finished) {
            logPaused = true;
            LogCollectUtil.pauseMicroClass(microCourseware.getSendGuid(), microCourseware.getGuid());
        }
    }

    /**
     * Runs on each resume. Before submission it opens a new watched segment at the current
     * position, stamps resumeTime for the next pause, and adds the time since the last pause to
     * playTimeUse.
     */
    private void onResumePlayback() {
        if (!view.isPlaybackStopped()) {
            view.setPlayButtonResource(R.drawable.selector_play_microcourseware_pause);
        }
        if (!submitted) {
            WlktLogger.logMicroClass("==有效时间=" + playTimeFrame.getPlayTimeValid());
            if (view.getDuration() - playTimeFrame.getPlayTimeValid() >= 1000) {
                startTick = view.getCurrentTime();
                WlktLogger.logMicroClass("mStartTick时间=" + startTick);
            }
            //record each time of resume
            resumeTime = System.currentTimeMillis();
            //判断当前为resume状态时give time of pause记录
            if (pauseTime != 0) {
                playTimeUse = (System.currentTimeMillis() - pauseTime) + playTimeUse;
            }
        }
        // A resume is reported only if a matching pause was reported, which keeps the pause and
        // resume events paired.
        if (logPaused && microCourseware != null && !finished) {
            logPaused = false;
            LogCollectUtil.resumeMicroClass(microCourseware.getSendGuid(), microCourseware.getGuid());
        }
    }

    /**
     * Builds states only when none were restored from the log, then shows the key points and
     * handles a key point at time zero. The caller ensures keyPointInfo has at least one item,
     * which getItem(0) below depends on.
     */
    private void initKeyPointStates() {
        final int count = keyPointInfo.getCount();
        if (keyPointStates == null) {
            keyPointStates = new ArrayList<>();
            for (int index = 0; index < count; index++) {
                KeyPointStateItemBean item = new KeyPointStateItemBean();
                item.setIndex(index);
                if (submitted) {
                    item.setIsFinish(true);
                }
                ArrayList<KeyPointQuestionStateItemBean> list = new ArrayList<>();
                CourseKeyPoint keyPoint = keyPointInfo.getItem(index);
                // Repeated question ids in one key point are collapsed, so per-question indexes
                // count distinct ids in first-occurrence order. Example: A, B, A gives items 0 and
                // 1. getPointQuestions deduplicates in the same order, so the "indexs" array
                // returned by the test activity lines up with these items.
                List<String> distinctItems = new ArrayList<>();
                // This questionIndex is a loop local that shadows the field; the field is not
                // changed here.
                for (int i = 0, l = keyPoint.getQuestionCount(), questionIndex = 0; i < l; i++) {
                    String questionByIndex = keyPoint.getQuestionByIndex(i);
                    if (!distinctItems.contains(questionByIndex)) {
                        distinctItems.add(questionByIndex);
                        KeyPointQuestionStateItemBean questionItem = new KeyPointQuestionStateItemBean();
                        if (submitted) {
                            questionItem.setIsFinish(true);
                        }
                        questionItem.setIndex(questionIndex++);
                        list.add(questionItem);
                    }else{
                        WlktLogger.logMicroClass("微课播放页面关键点状态实例化时 去重：关键点index："+index+"   列表中的position："+i+ "  questionByIndex: "+questionByIndex);
                    }
                }
                item.setKeyPointQuestionStateItemBeen(list);
                keyPointStates.add(item);
            }
            // Newly built states are written to the log on a worker thread at once, so they
            // survive even if the page closes before saveProgress.
            try {
                courseLog.setKeyPointStateItems(JsonUtil.toJson(keyPointStates));
                ThreadManager.execute(this::saveLog);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        view.showKeyPoints(keyPointInfo, keyPointStates);
        // A first key point under 1000 ms that is unfinished needs handling before playback
        // starts. In mode 0 the popup shows only when the resume position is also under 1 s. In
        // mode 1 the position is forced to 0 and the question screen opens, returning early.
        int firstKpt = keyPointInfo.getItem(0).getTime();
        WlktLogger.logMicroClass("关键点第一个点是在0点上的时间"+firstKpt);
        if (firstKpt < 1000 && !keyPointStates.get(0).getIsFinish()){
            view.showKeyPoint(0);
            if (sendType == 0 && playTimeCurrent < 1000) {
                view.showKeyPointPopup(0);
            }else if (sendType == 1) {
                playTimeCurrent = 0;
                view.setPlaybackStopped(false);
                view.seekVideoTo(0);
                view.setSeekProgress(0);
                //如果微课类型为通关模式且 没有完成关键点
                WlktLogger.logError("microCoursewareType通关模式下 未完成第一个关键点 直接跳转");
                openQuestion(0);
                return;
            }
        }
        WlktLogger.logError("mMicroCoursewareType 执行到这儿 说明未跳转到试题界面");
    }

    /**
     * Runs on a ThreadManager thread; a failed save is only logged.
     */
    void saveLog() {
        try {
            courseLogDao.save(courseLog);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * playTimeCurrent is in ms. Under 1 s, playback starts from 0. Otherwise, if the resume second
     * equals an unfinished key point's second, mode 0 shows the popup and still plays below, while
     * mode 1 seeks without playing and opens the question. Example: 30450 and a point at 30000
     * both give second 30.
     */
    private void seekToResumePoint() {
        if (playTimeCurrent / 1000 == 0) {
            view.setPlaybackStopped(false);
            view.playFrom(0);
            view.setSeekProgress(0);
        } else {
            final long progress = playTimeCurrent / 1000;
            for (int position = 0; position < keyPointInfo.getCount(); position++) {
                if (progress == keyPointInfo.getItem(position).getTime() / 1000 && !keyPointStates.get(position).getIsFinish()) {
                    if (sendType == 0) {
                        view.showKeyPointPopup(position);
                    } else if (sendType == 1) {
                        view.setPlaybackStopped(true);
                        view.seekVideoTo((int) playTimeCurrent);
                        view.setSeekProgress((int) playTimeCurrent / 1000);
                        openQuestion(position);
                        return;
                    }
                }
            }
            view.setPlaybackStopped(false);
            view.playFrom((int) playTimeCurrent);
            view.setSeekProgress((int) playTimeCurrent / 1000);
        }
    }

    /**
     * Fetches this user's messages and keeps the content of the last one with category 2, type 3
     * and sent by this user, which are the same values initUserFeedbackDraft uses when sending
     * feedback.
     */
    private void loadFeedbackMessage() {
        messageApi.fetchMessageList(userId, new Callback() {
            @Override
            public void onSuccess(Object result) {
                onMessagesLoaded((InvokeResultOfIListOfMessageInfo) result);
            }

            public void onMessagesLoaded(InvokeResultOfIListOfMessageInfo result) {
                for (MessageInfo messageInfo : result.getData()) {
                    if (messageInfo.getCategory() == 2 && 3 == messageInfo.getType() && messageInfo.getSendUserId() == userId) {
                        feedbackContent = messageInfo.getContent();
                    }
                }
            }

            @Override
            public void onFailure(String code, Exception exception) {
                ToastUtil.showToast(WLKTApplication.getContext(), "" + code);
            }
        });
    }

    /**
     * Reports the play event, checks the file type and opens the course. Example: "a/b.c.zip"
     * splits to a last part of "zip" and is accepted; "ZIP" or "mp4" shows a toast and closes the
     * key point screen. If OpenCourse returns null, the view is not opened and only the path is
     * logged.
     */
    private void openCourse() {
        if (microCourseware != null) {
            LogCollectUtil.playMicroClass(microCourseware.getSendGuid(), microCourseware.getGuid());
        }
        String[] split = playPath.split("\\.");
        String s = split[split.length - 1];
        if (!s.equals("zip")) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_lab));
            view.finishKeyPoints();
            return;
        }
        course = microCourse.OpenCourse(playPath);
        if (course != null) {
            view.openMicroCourse(playPath, microCourse);
        }
        WlktLogger.logError("mPlayPath==" + playPath);
    }

    /**
     * arg1 404 comes from onAttachmentClick when the stored path no longer exists; a toast shows,
     * but a load is still requested. Every attachment with the same guid is set to state 1 and the
     * UI refreshed; any exception is only logged.
     */
    private void onAttachmentReady(Message message) {
        if (message.arg1 == 404){
            if (view.getHostActivity() != null){
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_lab));
            }
        }
        final UUID resourceGuid = (UUID) message.obj;
        try {
            ArrayList<UUID> uuids = new ArrayList<>();
            uuids.add(resourceGuid);
            attachmentManager.loadFiles(new FileManageLoadBean(resourceGuid.toString(), uuids), null);
            for (int i = 0; i < attachmentItems.size(); i++) {
                if (attachmentItems.get(i).getResourceGuid().equals(resourceGuid)) {
                    attachmentStates[i] = 1;
                }
            }
            view.setAttachmentSelection(attachmentStates);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onPlayClick() {
        if (!view.isAttachmentShown()) {
            if (view.isControllerHidden()) {
                view.showBars();
                lastActionTime = System.currentTimeMillis();
                scheduleIdleCheck();
            } else {
                view.hideBars();
            }
        }
    }
    @Override
    public void onStopPlayback() {
        if (!view.isPlaybackStopped()) view.pausePlayback();
    }
    @Override
    public void onHiddenPlayback() {
        if (!view.isPlaybackStopped()) {
            view.pausePlayback();
        }
        view.showConfirmDialog(1);
    }
    /**
     * 锁屏广播
     */
    @Override
    public void onScreenBroadcast(KeyguardManager manager, String action) {
        if (!DeviceUtils.isTopActivity(view.getHostActivity(),"com.pelvalix.wlkt.microcourse.MicroCoursewareActivity")){
            WlktLogger.logError("息屏广播  MicroCoursewareActivity 未在最上层 不处理广播内容");
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (!manager.inKeyguardRestrictedInputMode() && !view.isAnimating()) {
                if (!view.isPlaybackStopped()) view.playFrom(view.getCurrentTime());
                else view.seekVideoTo(view.getCurrentTime());
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            WlktLogger.logError("息屏广播  screen off 灭屏");
            if (!view.isAnimating() && !view.isPlaybackStopped()) view.pausePlayback();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            WlktLogger.logError("息屏广播  screen unlock 解锁");
            if (!view.isAnimating()) {
                if (!view.isPlaybackStopped()) view.playFrom(view.getCurrentTime());
                else view.seekVideoTo(view.getCurrentTime());
            }
        }
    }
    @Override
    public void reloadCourse() {
        finished = false;
        int progress = view.getSeekProgress();
        int playerCurrTime = view.getCurrentTime() / 1000;
        if (sendType == 1 && keyPointInfo != null) {
            for (int index = 0; index < keyPointInfo.getCount(); index++) {
                if (progress == keyPointInfo.getItem(index).getTime() / 1000 && !keyPointStates.get(index).getIsFinish()) {
                    ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getString(R.string.micro_courseware_alter_keypoint));
                    return;
                }
            }
        }
        if (view.isPlaying()) {
            view.pausePlayback();
            view.setPlaybackStopped(true);
        } else {
            if (playerCurrTime != progress) {
                view.playFrom(progress * 1000);
            } else {
                view.playFrom(-1);
            }
            view.setPlaybackStopped(false);
        }
    }
    @Override
    public void onTimeReached() {
        if (!destroyed && view.isPlaying()) {
            view.pausePlayback();
            view.setPlaybackStopped(false);
        }
    }
    @Override
    public void onSeekCurrent() {
        if (!view.isPlaybackStopped() && !destroyed) view.playFrom(view.getCurrentTime());
    }
    /**
     * For courses submitted at launch, the position, stopped flag and answer end time go back to
     * the caller through the result intent. This happens before the release because it reads from
     * the view. The player release and Uninit happen once, guarded by destroyed, and pending idle
     * and popup-dismiss messages are removed.
     */
    private void persistState() {
        if (submittedOnOpen) {
            extras.putInt("playedTime", playedTime < 1000 ? 0 : playedTime);
            extras.putBoolean("ismIsPause", view.isPlaybackStopped());
            extras.putString("startTime", answerEndTime);
            intent.putExtras(extras);
            view.setResultIntent(intent);
        }
        if (!destroyed) {
            view.releasePlayer();
            microCourse.Uninit();
            destroyed = true;
            microCourse = null;
        }
        handler.removeMessages(MSG_IDLE_CHECK);
        handler.removeMessages(MSG_DELAYED_SAVE);
    }
    @Override
    public void saveAndExit() {
        saveProgress(true);
    }
    /**
     * 初始赋值
     */
    private void initFromDb() {
        try {
            List<Integer> states = new ArrayList<>();
            for (int i = 0; i < teachingResources.size(); i++) {
                TeachingCaseResourceInfo attachment = teachingResources.get(i);
                if (attachment.getResourceCategory() == 2) {
                    // Each attachment starts at state 0 when hasLocalFile returns true, and at -1
                    // otherwise. Indexes follow attachment order in teachingResources.
                    if (attachmentManager.hasLocalFile(attachment.getResourceGuid())) {
                        states.add(0);
                    } else {
                        states.add(-1);
                    }
                }
            }
            attachmentStates = new int[states.size()];
            for (int i = 0; i < states.size(); i++) {
                attachmentStates[i] = states.get(i);
            }
            // A SQLException skips this lookup and leaves courseLog null, so the branch below
            // builds and creates a new row.
            courseLog = courseLogDao.findFirstByFields(new String[]{"UId", "Guid"}, new Object[]{userId, UUID.fromString(sendGuid)});
        } catch (SQLException e) {
            WlktLogger.logMicroClass("查询微课记录异常: " + e.toString());
            e.printStackTrace();
        }
        // Reset before the restore so a log without frame JSON starts with an empty frame instead
        // of null.
        playTimeFrame = new PlayTimeFrameBean();
        if (courseLog == null) {
            courseLog = new MicroCoursewareLogBean();
            courseLog.setGuid(UUID.fromString(sendGuid));
            courseLog.setUId(userId);
            attachmentItems = new ArrayList<AttachmentClickItem>();
            for (TeachingCaseResourceInfo attachment2 : teachingResources) {
                if (attachment2.getResourceCategory() == 2) {
                    AttachmentClickItem item2 = new AttachmentClickItem();
                    item2.setClickCount(0);
                    item2.setResourceGuid(attachment2.getResourceGuid());
                    attachmentItems.add(item2);
                }
            }
            try {
                courseLog.setAttachmentClickItems(JsonUtil.toJson(attachmentItems));
            } catch (IOException e4) {
                e4.printStackTrace();
            }

                try {
                    courseLogDao.create(courseLog);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            // Runs only for a first-time log row, so the watched flag is written once per user and
            // course.
            markWatched();
        } else {
            try {
                if (courseLog.getAttachmentClickItems() != null) {
                    attachmentItems = JsonUtil.fromJsonType(courseLog.getAttachmentClickItems(), new TypeReference<List<AttachmentClickItem>>() {
                    });
                }
                // Parse failures in this block are only logged; any field that failed keeps its
                // earlier value, and the counters below are still restored.
                if (courseLog.getKeyPointStateItems() != null) {
                    keyPointStates = JsonUtil.fromJsonType(courseLog.getKeyPointStateItems(), new TypeReference<List<KeyPointStateItemBean>>() {
                    });
                }
                String playTimeFrameString = courseLog.getPlayTimeFrame();
                if (!TextUtils.isEmpty(playTimeFrameString)){
                    WlktLogger.logMicroClass("totalTime:playTimeFrame时间 " + playTimeFrameString);
                    playTimeFrame = JsonUtil.fromJson(playTimeFrameString, PlayTimeFrameBean.class);
                }
            } catch (Exception e) {
                WlktLogger.logMicroClass("microCourseware Player exception: " + e.toString());
            }
            playTimeCurrent = courseLog.getPlayTimeCurrent();
            playTimeUse = courseLog.getPlayTimeUse();
            playTimeSum = courseLog.getPlayTimeSum();
            feedbackContent = courseLog.getFeedbackContent();
        }
    }
    /**
     * (公共方法)控件的初始化
     */
    public void prepare() {
        //===============相关布局文件元素控件的初始化=============
        view.showLoading();
        //===============相关数据DB的查询=======================
        ThreadManager.execute(this::reinitialize);
    }

    /**
     * Runs on a ThreadManager thread and does all the startup loading there.
     */
    void reinitialize() {
        initPlayback();
    }

    /**
     * (公共方法)保存进度相关
     * @param exit 为true时保存后退出页面
     */
    @Override
    public void saveProgress(boolean exit) {
        // Captures the position even for submitted courses. For courses not submitted at launch it
        // pauses, closes the open segment and writes counters, frame and key point JSON into the
        // log. Attachment clicks are written whenever they exist, and the row is saved on a worker
        // thread.
        if (!destroyed) {
            playTimeCurrent = view.getCurrentTime();
            playedTime = (int) playTimeCurrent;
            if (!submittedOnOpen) {
                if (!view.isPlaybackStopped()) {
                    view.pausePlayback();
                    // The segment uses endTick from the last pause or completion and is kept only
                    // if it is longer than 1 ms.
                    if (endTick - startTick > 1) {
                        WlktLogger.logMicroClass("333时间mEndTick - mStartTick" + (endTick - startTick));
                        playTimeFrame = AppTools.mergeTimeFrames(playTimeFrame.getTimeFrameBeans(),
                                new TimeFrameBean(startTick, endTick));
                    }
                }
                if (courseLog == null) return;
                courseLog.setSubmited(submitted);
                courseLog.setPlayTimeCurrent(playTimeCurrent);
                courseLog.setPlayTimeSum(playTimeSum);
                courseLog.setPlayTimeUse(playTimeUse);
                try {
                    if (playTimeFrame != null) {
                        courseLog.setPlayTimeFrame(JsonUtil.toJson(playTimeFrame));
                    }
                    if (keyPointStates != null) {
                        String keyPointStateItemServerString = JsonUtil.toJson(keyPointStates);
                        courseLog.setKeyPointStateItems(keyPointStateItemServerString);
                    }
                } catch (Exception e1) {
                    WlktLogger.logMicroClass("微课播放异常: " + e1.toString());
                }
            }
            if (attachmentItems != null) {
                try {
                    courseLog.setAttachmentClickItems(JsonUtil.toJson(attachmentItems));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

                ThreadManager.execute(this::saveLogToDb);

        }
        // With exit set, teardown runs first and MSG_FINISH_PAGE is queued, so the page finishes
        // on the handler thread after the current call returns.
        if (exit) {
            persistState();
            handler.sendEmptyMessage(MSG_FINISH_PAGE);
        }
    }
    /**
     * 将实时信息保存到本地数据库
     */
    void saveLogToDb() {
        // Worker-thread save started by saveProgress; a failure is only logged.
        try {
            courseLogDao.save(courseLog);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交缓存的反馈内容
     */
    private void initUserFeedbackDraft() {
        // The draft is stored per course and user under "feedbackMicroCourseware" + sendGuid +
        // userId; an empty draft ends here. Otherwise it is sent as a type 3, category 2 message
        // to the course sender, and an InvokeResultOfInt32 success later clears the draft.
        // classIds must parse as a single int, or Integer.parseInt throws.
        feedbackCache = SpUtils.getString2(WLKTApplication.getContext(), "feedbackMicroCourseware" + sendGuid + userId, "feedbackMicroCoursewareStr", "");
        if (TextUtils.isEmpty(feedbackCache)) return;
        feedbackContent = feedbackCache;
        List<Integer> sendUserList = new ArrayList<>();
        sendUserList.add(microCourseware.getSendUserId());
        MessageSendItem messageSendItem = new MessageSendItem();
        messageSendItem.setType(3);
        messageSendItem.setCategory(2);
        messageSendItem.setClassId(Integer.parseInt(userInfo.getClassIds()));
        messageSendItem.setReceviceUserList(sendUserList);
        messageSendItem.setSendUserId(userId);
        messageSendItem.setSendUserName(userInfo.getRealName());
        messageSendItem.setContent(feedbackCache);
        messageSendItem.setBelongGuid(UUID.fromString(sendGuid));
        messageApi.sendMessage(messageSendItem, this);
        if (courseLog != null) {
            ThreadManager.execute(this::saveFeedback);
        }
    }

    /**
     * Copies the draft into the log and saves on a worker thread, so the feedback shows locally
     * even before the send succeeds.
     */
    void saveFeedback() {
        try {
            courseLog.setFeedbackContent(feedbackCache);
            courseLogDao.save(courseLog);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交微课观看数据
     */
    private void submitWork() {
        // Total time is watch time plus pause time, cast to int. Example: 120000 + 30000 sends
        // 150000. The valid time comes from the merged frame. The reply arrives in onSuccess or
        // onFailure.
        UUID sendGuidUUID = UUID.fromString(sendGuid);
        WlktLogger.logMicroClass("提交导学案：totalTime--" + (int) (playTimeSum + playTimeUse) + " 有效时间：" + playTimeFrame.getPlayTimeValid() + "观看时长：" + playTimeSum + "mPlayTimeUse= " + playTimeUse);
        messageApi.submitAnswer(userId, sendGuidUUID, (int) (playTimeSum + playTimeUse), playTimeFrame.getPlayTimeValid(), questions != null, attachmentItems, this);
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof InvokeResultOfBoolean) {
            if (questions == null) {
                LoadingDialog.dismissLoading();
                postSubmitTask();
                submitted = true;
                if (!destroyed) view.seekVideoTo(0);
                view.onBackPressed();
            } else {
                WlktLogger.logMicroClass("微课提交微课成功---开始提交答案---");
                submitAnswer();
            }
        } else if (result instanceof InvokeResultOfInt32) {
            SpUtils.clearPreferences(WLKTApplication.getContext(), "feedbackMicroCourseware" + sendGuid + userId);
        }
    }

    @Override
    public void onResult(Integer code, String message, List<AnswerBean> answers) {
        LoadingDialog.dismissLoading();
        if (code == 2 || (answers.size() == 0 && submitted)) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_open_fail));
            return;
        }
        // The key point's questions and only the answers matching them pass to the test screen
        // through CacheUtil. Example: questions A and B with answers for A and C store only A
        // under "answerStr", and an empty string when nothing matches.
        List<NQuestionBean> data = getPointQuestions(keyPointInfo.getItem(questionIndex));
        Bundle bundle = new Bundle();
        bundle.putString("sourceGuid", microCourseware.getSendGuid().toString());
        bundle.putInt("useTime", keyPointStates.get(questionIndex).getQuestonUseTime());
        bundle.putBoolean("submited", submitted);
        try {
            String data2 = JsonUtil.toJson(data);
            WlktLogger.logMicroClass("微课播放器界面 进入答题控件传入的试题String： " + data2);
            CacheUtil.put("IntentQuestionDataTag", data2);
            if(answers.size() > 0){
                List<AnswerBean> answerBeans = new ArrayList<>();
                for(NQuestionBean question:data){
                    for(AnswerBean answer:answers){
                        if(question.getGuid().toString().equals(answer.getQuestionGuid())){
                            answerBeans.add(answer);
                        }
                    }
                }
                WlktLogger.logError("查找到对应试题的答案：" + JsonUtil.toJson(answerBeans));
                if(answerBeans.size() > 0){
                    CacheUtil.put("answerStr", JsonUtil.toJson(answerBeans));
                }else{
                    CacheUtil.put("answerStr",  "");
                }
            }else{
                CacheUtil.put("answerStr",  "");
            }
            // Blocks further openQuestion calls until onActivityResult, then starts the test
            // activity with request code 100, which onActivityResult handles.
            questionIntentAllowed = false;
            ActivityNavigator.startActivityForResult(view.getHostActivity(), MicroCoursewareTestActivity.class, bundle, 100);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_submit_abnormal));
        }

    }

    @Override
    public void onFailure(final String message, Exception e) {
        LoadingDialog.dismissLoading();
        CustomAlertDialog dialog = view.createDialog();
        if (dialog != null) {
            dialog.showWarning(message, this::onDialogClick);
        }
    }

    /**
     * Callback listener for click the specified button in Dialog
     */
    void onDialogClick(DialogInterface dialog, int which) {
        if (!view.isPlaybackStopped()) {
            view.playFrom(-1);
        }
        dialog.dismiss();
    }
    /**
     * 获取关键点对应的试题
     */
    private List<NQuestionBean> getPointQuestions(CourseKeyPoint keyPoint) {
        // Collects distinct question ids in first-occurrence order, then keeps only ids that exist
        // in questions, in that order. questions must be non-null, and each id must be a valid
        // UUID string or UUID.fromString throws.
        int length = keyPoint.getQuestionCount();
        List<UUID> temp = new ArrayList<>();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                String questionByIndex = keyPoint.getQuestionByIndex(i);
                if (!temp.contains(UUID.fromString(questionByIndex))) {
                    temp.add(UUID.fromString(questionByIndex));
                }
            }
        }
        List<NQuestionBean> list = new ArrayList<>();
        for (UUID ids : temp) {
            for (NQuestionBean nQuestionBean : questions) {
                if (ids.equals(nQuestionBean.getGuid())) {
                    list.add(nQuestionBean);
                }
            }
        }
        return list;
    }

    /**
     * 微课提交成功之后将本地微课标记为已接收
     */
    private void postSubmitTask() {
        ThreadManager.execute(this::markReceived);
    }
    /**
     * 将本地微课标记为已接收
     */
    void markReceived() {
        // Updates only the first row found for the course, sendGuid and user, and expects at least
        // one; an empty result throws on the worker thread.
        List<MicroCoursewareBean> coursewares = coursewareDao.queryByThreeFields("Guid", UUID.fromString(guid), "SendGuid", UUID.fromString(sendGuid), "UserId", userId + "");
        MicroCoursewareBean dbCourseware = coursewares.get(0);
        dbCourseware.setReceiveState(1);
        coursewareDao.saveMicroCourseware(dbCourseware);
    }

    /**
     * Runs inside initFromDb on its worker thread and follows the same first-row rule as
     * markReceived.
     */
    private void markWatched() {
        List<MicroCoursewareBean> coursewares = coursewareDao.queryByThreeFields("Guid", UUID.fromString(guid), "SendGuid", UUID.fromString(sendGuid), "UserId", userId + "");
        MicroCoursewareBean dbCourseware = coursewares.get(0);
        dbCourseware.setWatch(true);
        coursewareDao.saveMicroCourseware(dbCourseware);
    }

    private void openAttachment(Context context, String resourcePath) {
        FileOpenUtil.openFile(context, resourcePath);
    }

    @Override
    public void onAttachmentClick(final int attacmentIndex) {
        final AttachmentClickItem clickItem = attachmentItems.get(attacmentIndex);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                final UUID resourceGuid = clickItem.getResourceGuid();
                Message message = handler.obtainMessage();
                if (attachmentStates[attacmentIndex] == 0) {
                    if (!submitted) {
                        clickItem.setClickCount(clickItem.getClickCount() + 1);
                        attachmentItems.set(attacmentIndex, clickItem);
                    }
                    String fileName = attachmentManager.getFilePath(clickItem.getResourceGuid());
                    if (new File(fileName).exists()) {
                        message.what = MSG_OPEN_ATTACHMENT;
                        message.obj = fileName;
                        if (microCourseware != null) {
                            LogCollectUtil.viewAttachment(microCourseware.getSendGuid(), microCourseware.getGuid(), clickItem.getResourceGuid());
                        }
                    } else {
                        message.what = MSG_ATTACHMENT_STATE;
                        message.arg1 = 404;
                        message.obj = resourceGuid;
                    }
                } else {
                    message.what = MSG_ATTACHMENT_STATE;
                    message.obj = resourceGuid;
                }
                message.sendToTarget();
                handler.removeCallbacks(this);
            }
        });
    }
    @Override
    public void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter("com.pelvalix.wlkt.download.DownloadService.doWFilesDownload");
        LocalBroadcastManager.getInstance(WLKTApplication.getContext()).registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(WLKTApplication.getContext()).unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public boolean canSeekTo(int seekTarget) {
        int playerCurrTime = view.getCurrentTime() / 1000;
        if (sendType == 1 && playerCurrTime < seekTarget) {
            for (int i = 0; i < keyPointInfo.getCount(); i++) {
                boolean isFinish = keyPointStates.get(i).getIsFinish();
                int time = keyPointInfo.getItem(i).getTime() / 1000;
                if (playerCurrTime <= time && !isFinish && time < seekTarget) {
                    ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_alter_keypoint));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public CourseKeyPoint getKeyPointAt(int index) {
        return keyPointInfo.getCount() > index ? keyPointInfo.getItem(index) : null;
    }

    @Override
    public KeyPointStateItemBean getKeyPointState(int index) {
        return keyPointStates.get(index);
    }

    @Override
    public void scheduleDelayedSave() {
        handler.removeMessages(MSG_DELAYED_SAVE);
        handler.sendEmptyMessageDelayed(MSG_DELAYED_SAVE, 4000);
    }

    @Override
    public void openQuestion(int indexAt) {
        WlktLogger.logError("mQuestionIntentFlag intentQuestionActivity " + questionIntentAllowed);
        if (questionIntentAllowed) {
            if (view.isPlaying()) {
                view.pausePlayback();
            }
            questionIndex = indexAt;
            checkAnswers();
        }
    }

    @Override
    public void scheduleIdleCheck() {
        handler.removeMessages(MSG_IDLE_CHECK);
        handler.sendEmptyMessageDelayed(MSG_IDLE_CHECK, idleTimeoutMs);
    }

    @Override
    public void cancelIdleCheck() {
        handler.removeMessages(MSG_IDLE_CHECK);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        questionIntentAllowed = true;
        if (data == null) {
            if (sendType == 1) view.setPlaybackStopped(true);
            return;
        }
        switch (requestCode) {
            case 100:
                Bundle extras = data.getExtras();
                if (extras == null) {
                    if (sendType == 1) view.setPlaybackStopped(true);
                    break;
                }
                boolean questionFinishFlag = true;
                KeyPointStateItemBean keyPointStateItem = keyPointStates.get(questionIndex);
                ArrayList<KeyPointQuestionStateItemBean> list = keyPointStateItem.getKeyPointQuestionStateItemBean();
                extras = data.getExtras();
                keyPointStateItem.setQuestonUseTime(extras.getInt("useTime"));
                // "indexs" must have at least one entry per question state, with 1 meaning
                // finished. Example: [1,1] finishes the key point and updates its marker; [1,0]
                // leaves it unfinished.
                int[] ints = extras.getIntArray("indexs");
                if (ints != null) {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setIsFinish(ints[j] == 1);
                        if (ints[j] == 0) {
                            questionFinishFlag = false;
                        }
                    }
                    if (questionFinishFlag) {
                        keyPointStateItem.setIsFinish(true);
                        keyPointStates.set(questionIndex, keyPointStateItem);
                        view.setKeyPointFinishState(questionIndex);
                    }
                }
                // In mode 1, if the key point is still unfinished and the bar still sits on its
                // second, the stopped flag is set again.
                int time = keyPointInfo.getItem(questionIndex).getTime() / 1000;
                int status = view.getSeekProgress();
                if (sendType == 1 && !questionFinishFlag && time == status) {
                    view.setPlaybackStopped(true);
                }
                scheduleIdleCheck();
                break;
            default:
                break;
        }
    }
    /**
     * 数据加载完成初始化完成后初始化控件相关数据
     */
    @Override
    public void initCourse() {
        // Called once the course and its duration are available. The bar maximum is in whole
        // seconds, and the duration label is formatted from seconds.
        int totalDuration = view.getDuration() / 1000;
        view.setSeekMax(totalDuration);
        view.setTimeText("/" + DateUtils.formatDuration(view.getDuration() / 1000));
        // Key point states are built only when the course has at least one key point, which
        // initKeyPointStates relies on.
        keyPointInfo = course.getKeyPointInfo();
        if (keyPointInfo != null && keyPointInfo.getCount() > 0) {
            initKeyPointStates();
        }
        // 未提交时跳转到上次的播放进度
        if (!submittedOnOpen) {
            // The resume point comes from the log's playTimeCurrent.
            seekToResumePoint();
        } else {
            // Already submitted: the position comes from the "playedTime" extra.
            if (autoPlay) {
                view.setPlaybackStopped(true);
                view.seekVideoTo(playedTime);
                view.setSeekProgress(playedTime / 1000);
            } else {
                view.setPlaybackStopped(false);
                view.playFrom(playedTime);
                view.setSeekProgress(playedTime / 1000);
            }
        }
    }

    @Override
    public void showPendingLoading() {
        if (!destroyed && pendingLoading) {
            showLoading();
        }
    }

    @Override
    public void onPlayPaused() {
        onPausePlayback();
    }

    @Override
    public void onOpenFailed(int code, String message) {
        ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.message_detail_open_fail));
        WlktLogger.logMicroClass("MicroCoursewarePresenter 微课播放失败 mPlayPath："+playPath);
        view.finishKeyPoints();
    }
    @Override
    public void onPlayResumed() {
        onResumePlayback();
    }
    @Override
    public void onPlayCompleted() {
        view.setPlaybackStopped(true);
        if (!destroyed) {
            view.seekVideoTo(0);
            pendingLoading = true;
            WlktLogger.logMicroClass("播放结束，时长=" + view.getDuration() + "有效时间=" + playTimeFrame.getPlayTimeValid());
            if (!submitted && view.getDuration() - playTimeFrame.getPlayTimeValid() >= 1000) {
                endTick = view.getDuration();
                if (endTick - startTick > 1000) {
                    WlktLogger.logMicroClass("mEndTick - mStartTick=" + (endTick - startTick));
                    playTimeFrame = AppTools.mergeTimeFrames(playTimeFrame.getTimeFrameBeans(), new TimeFrameBean(startTick, endTick));
                }
            }
            if (microCourseware != null && !AppTools.isRapidRepeat(1000)) {
                LogCollectUtil.finishMicroClass(microCourseware.getSendGuid(), microCourseware.getGuid());
                finished = true;
            }
        }
        view.setSeekProgress(0);
        view.restoreKeyPoint();
    }
    /**
     * 刷新播放进度
     */
    @Override
    public void onRefreshProgress() {
        int newStatus = view.getSeekProgress();
        if (!destroyed && newStatus != (view.getCurrentTime() / 1000)) {
            view.setSeekProgressFromUser(view.getCurrentTime() / 1000);
        }
    }

    /**
     * If the cached answer log already lists as many answers as there are questions, sync starts
     * at once. Otherwise a loading dialog shows and the answer row is read on a worker thread.
     */
    private void checkAnswers() {
        if (answerLog != null) {
            String answerInfo = answerLog.getAnswerInfo();
            try {
                SyncReceiveTeachingCaseDataListInfo storageInfo = JsonUtil.fromJsonType(answerInfo, new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                });
                List<UUID> answerList = storageInfo.getAnswerList();
                if (answerList.size() == questions.size()) {
                    handler.sendEmptyMessage(MSG_SYNC_ANSWERS);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.data_loading_waiting), false);
        ThreadManager.execute(this::loadAnswer);
    }

    /**
     * No stored row sends MSG_SAVE_ANSWERS, which opens the questions with no earlier answers. A
     * row supplies answerEndTime and then sends MSG_SYNC_ANSWERS. A SQLException is only logged
     * and sends nothing.
     */
    void loadAnswer() {
        try {
            answerLog = answerDao.findFirstByFields(new String[]{"Guid", "UserId"}, new Object[]{microCourseware.getSendGuid(), microCourseware.getUserId()});
            if (answerLog == null) handler.sendEmptyMessage(MSG_SAVE_ANSWERS);
            else {
                try {
                    SyncReceiveTeachingCaseDataListInfo storageInfo = JsonUtil.fromJsonType(answerLog.getAnswerInfo(), new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                    });
                    answerEndTime = storageInfo.getEndTime();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(MSG_SYNC_ANSWERS);
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The stored answer ids are read on a worker thread; the result returns through
     * MSG_SUBMIT_ANSWERS.
     */
    private void submitAnswer() {
        ThreadManager.execute(this::loadAnswerGuids);
    }

    /**
     * A missing row, or a row with no answer and no comment ids, sends MSG_SUBMIT_ANSWERS without
     * obj, so every question gets a blank stem. Otherwise the id lists travel as an
     * AnswerGuidItem.
     */
    void loadAnswerGuids() {
        try {
            MicroCoursewareAnswerBean answer = answerDao.findFirstByFields(new String[]{"Guid", "UserId"}, new Object[]{microCourseware.getSendGuid(), microCourseware.getUserId()});
            if (answer == null) {
                handler.sendEmptyMessage(MSG_SUBMIT_ANSWERS);
            } else {
                String answerInfo = answer.getAnswerInfo();
                try {
                    SyncReceiveTeachingCaseDataListInfo storageInfo = JsonUtil.fromJsonType(answerInfo, new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                    });
                    List<UUID> answerList = storageInfo.getAnswerList();
                    List<UUID> commentList = storageInfo.getCommentList();
                    if (answerList.size() > 0 || commentList.size() > 0) {
                        AnswerGuidItem guidItem = new AnswerGuidItem();
                        guidItem.setAnswerGuidList(answerList);
                        guidItem.setCommentGuidList(commentList);
                        Message message = handler.obtainMessage();
                        message.what = MSG_SUBMIT_ANSWERS;
                        message.obj = guidItem;
                        message.sendToTarget();
                    } else {
                        handler.sendEmptyMessage(MSG_SUBMIT_ANSWERS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means no stored answers, so a blank stem is built for each question and submitted.
     * Otherwise the stored answers load asynchronously and continue in onKeyPointAnswers.
     * buildBlankStem also appends each blank stem to the field answerStems, which uploadAnswers
     * saves; stems converted from stored answers go only into the local list.
     */
    private void buildAnswerStems(AnswerGuidItem guidItem) {
        ArrayList<QuestionAnswerStemItem> answerStems = new ArrayList<>();
        if (guidItem == null) {
            for (NQuestionBean question : questions) {
                answerStems.add(buildBlankStem(question));
            }
            submitAnswers(answerStems);
            return;
        }
        answerService.loadAnswers(guidItem.getAnswerGuidList(),
                (code, message, answers) -> onKeyPointAnswers(guidItem, answerStems, code, message, answers));
    }

    /**
     * The condition reads as (code is neither 1 nor 2) or (no answers), and either fails the
     * submit. With fewer stored answers than questions the answers are merged with blanks; with
     * equal counts every answer is converted; with more, nothing is added before submitting.
     */
    void onKeyPointAnswers(AnswerGuidItem guidItem, ArrayList answerStems, Integer code, String message, List answers) {
        if (code != 1 && code != 2 || answers.size() <= 0) {
            WlktLogger.logError("关键点试题都做了.查找答案 size=0");
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_submit_fail));
        } else {
            if (guidItem.getAnswerGuidList().size() < questions.size()) {
                mergeAnswers(answerStems, answers);
            } else if (guidItem.getAnswerGuidList().size() == questions.size()) {
                for (Object answer : answers) {
                    answerStems.add(toAnswerStem((AnswerBean) answer));
                }
            }
            submitAnswers(answerStems);
        }
    }

    /**
     * Matched questions are removed from the questions field itself, and only the rest get blank
     * stems. Example: questions A, B, C and an answer for A give a converted stem for A and blanks
     * for B and C, and questions becomes [B, C].
     */
    private void mergeAnswers(ArrayList<QuestionAnswerStemItem> answerStems, List<AnswerBean> answers) {
        ArrayList<NQuestionBean> matchQuestions = new ArrayList<>();
        for (AnswerBean answerBean : answers) {
            for (NQuestionBean question : questions) {
                if (answerBean.getQuestionGuid().equals(question.getGuid().toString())) {
                    answerStems.add(toAnswerStem(answerBean));
                    matchQuestions.add(question);
                }
            }
        }
        if (matchQuestions.size() > 0) {
            questions.removeAll(matchQuestions);
        }
        for (NQuestionBean question : questions) {
            answerStems.add(buildBlankStem(question));
        }
    }

    /**
     * Each data item takes its first remark for answer data and data id, so each remark list must
     * be non-empty.
     */
    private QuestionAnswerStemItem toAnswerStem(AnswerBean answerBean) {
        QuestionAnswerStemItem answerStemItem = new QuestionAnswerStemItem();
        answerStemItem.setAnswerGuid(UUID.fromString(answerBean.getGuid()));
        answerStemItem.setQuestionGuid(UUID.fromString(answerBean.getQuestionGuid()));
        List<QuestionAnswerItem> answerItems = new ArrayList<>();
        for (AnswerDataInfoBean question : answerBean.getDataList()) {
            AnswerRemarkInfoBean remarkInfoBean = question.getRemarkList().get(0);
            QuestionAnswerItem answerItem = new QuestionAnswerItem();
            answerItem.setAnswerData(remarkInfoBean.getRemarks());
            answerItem.setAnswerDataGuid(UUID.fromString(remarkInfoBean.getGuid()));
            answerItem.setField(question.getField());
            answerItem.setIndex(question.getIndex());
            answerItem.setListen(question.getListen());
            answerItem.setObjective(question.getObjective());
            answerItem.setState(question.getState());
            answerItem.setWordState(question.getWordState());
            answerItems.add(answerItem);
        }
        answerStemItem.setAnswerList(answerItems);
        return answerStemItem;
    }

    /**
     * Fills every item with zipped JSON for an empty handwriting named "Answer", state 5,
     * objective 0 and random ids. If serialisation fails, a literal of the same JSON is zipped
     * instead.
     */
    private QuestionAnswerStemItem buildBlankStem(NQuestionBean nquestion) {
        if (answerStems == null) {
            answerStems = new ArrayList<>();
        }
        QuestionAnswerStemItem answerStemItem = new QuestionAnswerStemItem();
        answerStemItem.setAnswerGuid(UUID.randomUUID());
        answerStemItem.setQuestionGuid(nquestion.getGuid());
        List<QuestionAnswerItem> answerItems = new ArrayList<>();
        for (NQuestionItemBean question : nquestion.getnQuestionItemBeen()) {
            QuestionAnswerItem answerItem = new QuestionAnswerItem();
            QuestionSaveAnswerRemarks remarks = new QuestionSaveAnswerRemarks();
            remarks.setHandwriting("");
            remarks.setName("Answer");
            try {
                answerItem.setAnswerData(Utils.StringToZip(JsonUtil.toJson(remarks)));
            } catch (IOException e) {
                e.printStackTrace();
                answerItem.setAnswerData(Utils.StringToZip("{\"Handwriting\":\"\",\"Name\":\"Answer\"}"));
            }
            answerItem.setAnswerDataGuid(UUID.randomUUID());
            answerItem.setField(0);
            answerItem.setIndex(question.getIndex());
            answerItem.setListen(null);
            answerItem.setObjective(0);
            answerItem.setState(5);
            answerItem.setWordState(null);
            answerItems.add(answerItem);
        }
        answerStemItem.setAnswerList(answerItems);
        answerStems.add(answerStemItem);
        return answerStemItem;
    }

    /**
     * Empty answers are filled before the status update, which sends every stem's answer id with
     * sendGuid and reports to onSubmitResult.
     */
    private void submitAnswers(List<QuestionAnswerStemItem> answerStems) {
        // The stems are saved before the status update below loads them back by answer id.
        uploadAnswers();
        try {
            WlktLogger.logMicroClass("微课提交答案---提交的数据---：" + JsonUtil.toJson(answerStems));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        AnswerDataConverter.fillEmptyAnswers(answerStems);
        List<UUID> answerGuids = new ArrayList<>();
        for (QuestionAnswerStemItem answerStem : answerStems) {
            answerGuids.add(answerStem.getAnswerGuid());
        }
        WlktLogger.logMicroClass("提交答案：answerGuid=" + answerGuids.toString());
        answerService.updateAnswerStatus(answerGuids, UUID.fromString(sendGuid), 0, 4,
                (success, msg) -> onSubmitResult(answerStems, success, msg));
    }

    /**
     * Saves only the field answerStems, which holds the blank stems; exceptions are only logged.
     */
    void uploadAnswers() {
        if (answerStems != null) {
            try {
                answerService.saveStemAnswers(sendGuid, answerStems, userId);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * On success every key point and question is marked finished, the answer id list is saved on a
     * worker thread, the course is marked received, and the page rewinds and goes back. On failure
     * a toast shows, and each question and answer id pair is logged.
     */
    void onSubmitResult(List answerStems, Boolean success, String msg) {
        if (success) {
            if (microCourseware != null) {
                LogCollectUtil.submitMicroClass(microCourseware.getSendGuid(), microCourseware.getGuid());
            }
            if (keyPointStates != null) {
                for (KeyPointStateItemBean keyPoint : keyPointStates) {
                    keyPoint.setIsFinish(true);
                    for (KeyPointQuestionStateItemBean question : keyPoint.getKeyPointQuestionStateItemBean()) {
                        question.setIsFinish(true);
                    }
                }
                saveAnswersAsync(answerStems);
            }
            WlktLogger.logMicroClass("微课答案提交成功");
            LoadingDialog.dismissLoading();
            postSubmitTask();
            submitted = true;
            if (!destroyed) {
                view.seekVideoTo(0);
            }
            view.onBackPressed();
        } else {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_submit_fail) + msg);
            StringBuilder stringBuilder = new StringBuilder();
            for (Object answerStemItem : answerStems) {
                stringBuilder.append("{questionGuid:  ");
                stringBuilder.append(((QuestionAnswerStemItem) answerStemItem).getQuestionGuid().toString());
                stringBuilder.append(",answerGuid:  ");
                stringBuilder.append(((QuestionAnswerStemItem) answerStemItem).getAnswerGuid());
                stringBuilder.append("},");
            }
            WlktLogger.logMicroClass("答案提交失败msg：" + msg + "   --答案试题对应列表" + stringBuilder.toString());
        }
    }

    /**
     * The answer ids are written on a worker thread so the back navigation does not wait on the
     * database.
     */
    private void saveAnswersAsync(List list) {
        ThreadManager.execute(() -> saveAnswerList(list));
    }

    /**
     * The row is looked up by userId and sendGuid. A new row starts with an empty comment list; an
     * existing row keeps its comments but gets the new answer list and an empty end time. Both
     * save outcomes send what -1, which PresenterHandler treats as default.
     */
    void saveAnswerList(List answerStems) {
        try {
            MicroCoursewareAnswerBean answer = answerDao.findFirstByFields(new String[]{"UserId", "Guid"}, new Object[]{userId, sendGuid});
            ArrayList<UUID> answerGuids = new ArrayList<>();
            for (int i = 0; i < answerStems.size(); i++) {
                answerGuids.add(((QuestionAnswerStemItem) answerStems.get(i)).getAnswerGuid());
            }
            if (answer == null) {
                answer = new MicroCoursewareAnswerBean();
                SyncReceiveTeachingCaseDataListInfo listInfo = new SyncReceiveTeachingCaseDataListInfo();
                listInfo.setAnswerList(answerGuids);
                listInfo.setCommentList(new ArrayList<UUID>());
                listInfo.setEndTime("");
                try {
                    answer.setAnswerInfo(JsonUtil.toJson(listInfo));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                answer.setGuid(microCourseware.getSendGuid().toString());
                answer.setUserId(microCourseware.getUserId());
            } else {
                try {
                    SyncReceiveTeachingCaseDataListInfo listInfo = JsonUtil.fromJsonType(answer.getAnswerInfo(), new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                    });
                    listInfo.setEndTime("");
                    listInfo.setAnswerList(answerGuids);
                    answer.setAnswerInfo(JsonUtil.toJson(listInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (answerDao.save(answer)) handler.sendEmptyMessage(-1);
            else handler.sendEmptyMessage(-1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Before submission, answers come straight from the local answer log. After it, server data
     * since answerEndTime is fetched, and on failure the local log is used if one exists.
     */
    private void syncAnswers() {
        if (!submitted) {
            syncFromAnswer(answerLog);
        } else {
            messageApi.fetchReceiveCaseData(userId, microCourseware.getSendGuid(), answerEndTime, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    onSyncLoaded((InvokeResultOfSyncReceiveTeachingCaseDataListInfo) result);
                }

                public void onSyncLoaded(InvokeResultOfSyncReceiveTeachingCaseDataListInfo result) {
                    handleSyncInfo(result.getData());
                }

                @Override
                public void onFailure(String code, Exception exception) {
                    if (answerLog != null) {
                        syncFromAnswer(answerLog);
                    }
                }
            });
        }
    }

    /**
     * An empty server answer list falls back to the local log. Otherwise the server id lists, with
     * a null comment list replaced by an empty one, are synced and then reported to onSyncResult.
     */
    private void handleSyncInfo(SyncReceiveTeachingCaseDataListInfo info) {
        List<UUID> answerList = info.getAnswerList();
        List<UUID> commentList = info.getCommentList();
        if (answerList.size() == 0) {
            syncFromAnswer(answerLog);
        } else {
            List<UUID> commentGuidList;
            if (commentList == null) {
                commentGuidList = new ArrayList<>();
            } else {
                commentGuidList = commentList;
            }
            AnswerGuidItem serverInfo = new AnswerGuidItem();
            serverInfo.setAnswerGuidList(answerList);
            serverInfo.setCommentGuidList(commentGuidList);
            SyncAnswerParamBean syncAnswerBean = new SyncAnswerParamBean(false, answerEndTime, "", microCourseware.getSendGuid().toString(), serverInfo,
                    (success, msg) -> onSyncResult(info, success, msg));
            answerService.syncAnswers(syncAnswerBean);
        }
    }

    /**
     * A successful sync with answers saves the server info on a worker thread. syncFromAnswer then
     * runs in every case and reads answerLog as it is at that moment.
     */
    void onSyncResult(SyncReceiveTeachingCaseDataListInfo syncInfo, Boolean success, String msg) {
        if (success) {
            final SyncReceiveTeachingCaseDataListInfo serverInfo = syncInfo;
            if (serverInfo.getAnswerList().size() > 0) {
                ThreadManager.execute(() -> saveAnswerInfo(serverInfo));
            }
        }
        syncFromAnswer(answerLog);
    }

    /**
     * Creates the log bean if needed, reformats the server end time, stores it in both
     * answerEndTime and the saved JSON, and saves the row.
     */
    void saveAnswerInfo(SyncReceiveTeachingCaseDataListInfo serverInfo) {
        if (answerLog == null) {
            answerLog = new MicroCoursewareAnswerBean();
        }
        answerLog.setGuid(microCourseware.getSendGuid().toString());
        answerLog.setUserId(microCourseware.getUserId());
        try {
            answerEndTime = DateUtils.formatDate(serverInfo.getEndTime());
            serverInfo.setEndTime(answerEndTime);
            answerLog.setAnswerInfo(JsonUtil.toJson(serverInfo));
            try {
                answerDao.save(answerLog);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * answerBean must be non-null, and its JSON must parse, since the answer list is read without
     * a check. The loaded answers arrive in onResult.
     */
    private void syncFromAnswer(MicroCoursewareAnswerBean answerBean) {
        String answerInfo = answerBean.getAnswerInfo();
        SyncReceiveTeachingCaseDataListInfo storageInfo = null;
        try {
            storageInfo = JsonUtil.fromJsonType(answerInfo, new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        answerService.loadAnswers(storageInfo.getAnswerList(), this);
    }
    @Override
    public void onSubmitClick() {
        if (view != null) {
            if (!AppTools.isNetworkConnected(WLKTApplication.getContext())) {
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.alter_http));
            } else {
                LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_submission), false);
                initUserFeedbackDraft();
                submitWork();
            }
        }
    }

    @Override
    public void onExitClick() {
        if (!view.isPlaybackStopped()) {
            view.pausePlayback();
        }
        view.showConfirmDialog(2);
    }

    /**
     * Matches downloads to attachments by guid string. Reason 0 sets state 0 and reason 1 sets
     * state -1 with a toast; reason 8344 is only logged, and other reasons are ignored.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WDownloadResponse item = intent.getParcelableExtra("data");
            if (item.getReason() == 8344) {
                WlktLogger.logError("检查返回值，判断下载结果");
            } else if (item.getReason() == 0) {
                if (attachmentItems != null) {
                    for (int i = 0; i < attachmentItems.size(); i++) {
                        if (attachmentItems.get(i).getResourceGuid().toString().equals(item.getId())) {
                            attachmentStates[i] = 0;
                        }
                    }
                    view.setAttachmentSelection(attachmentStates);
                }
            } else if (item.getReason() == 1) {
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.download_failed));
                for (int i = 0; i < attachmentItems.size(); i++) {
                    if (attachmentItems.get(i).getResourceGuid().toString().equals(item.getId())) {
                        attachmentStates[i] = -1;
                    }
                }
                view.setAttachmentSelection(attachmentStates);
            }
        }
    }

    /**
     * Holds the presenter weakly so queued messages do not keep it alive; once it has been
     * collected, messages are dropped.
     */
    private static class PresenterHandler extends Handler {
        private WeakReference<MicroCoursewarePresenter2> presenter;

        PresenterHandler(MicroCoursewarePresenter2 presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            if (presenter != null) {
                MicroCoursewarePresenter2 mcPresenter = this.presenter.get();
                if(mcPresenter != null){
                    switch (m.what) {
                        case MSG_IDLE_CHECK:
                            mcPresenter.checkIdle();
                            break;
                        case MSG_OPEN_COURSE:
                            mcPresenter.openCourse();
                            break;
                        case MSG_OPEN_ATTACHMENT:
                            String path = (String) m.obj;
                            WlktLogger.logMicroClass("MicroCoursewarePresenter 打开微课附件路径：" + path);
                            mcPresenter.openAttachment(WLKTApplication.getContext(), path);
                            break;
                        case MSG_DELAYED_SAVE:
                            mcPresenter.view.dismissKeyPointPopup();
                            break;
                        case MSG_ATTACHMENT_STATE:
                            mcPresenter.onAttachmentReady(m);
                            break;
                        case MSG_FINISH_PAGE:
                            mcPresenter.view.finishKeyPoints();
                            break;
                        // A success with an empty answer list makes onResult open the key point's
                        // questions with no earlier answers.
                        case MSG_SAVE_ANSWERS:
                            mcPresenter.onResult(1, "true", new ArrayList<AnswerBean>());
                            break;
                        case MSG_SUBMIT_ANSWERS:
                            // A message without obj passes null, which makes buildAnswerStems
                            // submit blank stems for all questions.
                            AnswerGuidItem item = m.obj == null ? null : (AnswerGuidItem) m.obj;
                            mcPresenter.buildAnswerStems(item);
                            break;
                        case MSG_LOAD_FEEDBACK:
                            mcPresenter.loadFeedbackMessage();
                            break;
                        case MSG_SYNC_ANSWERS:
                            mcPresenter.syncAnswers();
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(m);
                }
            }
        }
    }
}
