/*
 * Runs a classroom test screen: it loads the current question from QuestionData into a
 * QuestionViewTestFragment, times the attempt, submits a screenshot with the answers, and then
 * submits notes. onCreate installs the fragment, and onRefresh2 attaches the fragment's presenter
 * and calls initQuestionData. From there control passes through showView and showQuestion to
 * either the answering phase or the ended-results view. New intents carry a test id and a
 * "test_end" flag, which choose between ignoring a repeat, saving and loading a new test, or
 * submitting because the test ended. Submission state lives in the answerSubmitted field and in a
 * flag persisted per test and user. A static handler autosaves every 15 seconds, and onRefresh is
 * the shared path that tears everything down and finishes.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionAllDataBean;
import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.SeeUserAnswerProtocol;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.data.QuestionData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;
import com.pelvalix.wlkt.ui.account.QuestionAnswerView;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.ui.fragment.QuestionViewTestFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;
import com.brirono.eastedu.questionview.QuestionView;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClassRoomTestActivity extends BaseActivity implements View.OnClickListener, PenViewControl.DataCallback, QuestionAnswerView, QuestionViewFragment.ViewRefresher {

    private Button submitButton;
    private TextView finishButton;
    private ImageView backButton;
    private TextView titleView;
    private ImageView penLoadView;
    private ImageView penView;
    private Chronometer timerView;
    private QuestionViewTestFragment testFragment;
    /**
     * Set to "Answer" by showView and replaced by whatever state the presenter reports through
     * changeMode; handleBackClick only intercepts back while it equals "Answer".
     */
    private String questionMode;
    private StopTestReceiver stopReceiver;
    /**
     * Static, so one handler is shared by every instance; each instance rebinds it in
     * handleAnswerPhase and unbinds it in stopSaveHandler, so only the latest bound view is
     * autosaved.
     */
    private static SaveHandler saveHandler = new SaveHandler();
    private QuestionListPresenter presenter;
    private CustomAlertDialog confirmDialog;
    /**
     * True when the test was ended by intent, and forced to true by onRefresh so that onStop skips
     * its save once the screen is closing.
     */
    private boolean testEnded;
    /**
     * Interactive id of the test on screen, set in initQuestionData; used to ignore results and
     * intents that belong to another test.
     */
    private String currentTestId;
    private CustomAlertDialog errorDialog;
    /**
     * Interactive id concatenated with the user id, e.g. "abc" + "42" gives "abc42"; the key for
     * the persisted submit-answer and note flags.
     */
    private String userTestKey;
    /**
     * In-memory submit flag, reset on a new test; showUserAnswer checks this field, while the
     * other submit checks read the persisted flag via isAnswerSubmitted.
     */
    private boolean answerSubmitted;
    private QuestionView questionView;
    /**
     * 3000 ms with 1000 ms ticks, started by submitWithImage to take a second screenshot when the
     * first one returns no bytes.
     */
    private TestCountDownTimer countDownTimer2;
    /**
     * Position of the question being answered, taken from the first question and item in showView
     * and updated by onQuestionDeactivated; buildAnswerText uses both values.
     */
    private String currentQuestionId;
    private int currentIndex;
    /**
     * Answer ids for the current test, from findIds in showView or from saveQuestions when no
     * answers existed; every submit path passes this list.
     */
    private List<UUID> currentAnswerIds;
    private List<AnswerBean> currentAnswers;
    /**
     * True when the presenter returned at most one resource; in that case back is never shown or
     * intercepted.
     */
    private boolean singleResource;

    @Override
    public DataPresenter getAnswerPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WlktLogger.logClassTest(" activity onCreate：" + this.hashCode());
        // Created once here and reused through withAnswerId for every retry.
        this.countDownTimer2 = new TestCountDownTimer(3000, 1000);
        this.stopReceiver = new StopTestReceiver();
        // Registered before anything else, so a cancel broadcast is handled even while the
        // question is still loading; onDestroy unregisters it.
        registerStopReceiver();
        this.testEnded = getIntent().getBooleanExtra("test_end", false);
        // The fragment transaction is only committed here; the question view and presenter become
        // usable once onRefresh2 is called, not at this point.
        refreshList();
        sendHiddenAnswerBroadcast();
        setContentView(R.layout.activity_class_test);
        initViews();
        hideTitleBar();
    }

    @Override
    protected void onRestart() {
        WlktLogger.logClassTest(" onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WlktLogger.logClassTest(" onResume");
        PenViewControl penCtrl = PenViewControl.getInstance();
        // The pen control is a shared instance, so it is rebound to this screen's views on every
        // resume; onPause drops its pairing receiver again.
        penCtrl.init(this, true, penView, penLoadView, true, this);
        penCtrl.setSaveEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
        WlktLogger.logClassTest(" onPause");
    }

    @Override
    protected void onStop() {
        WlktLogger.logClassTest(" onSaveNoteOrAnswerData");
        LoadingDialog.dismissLoading();
        // Saves notes and answers whenever the screen leaves the foreground during a live test; a
        // test that has ended, or a screen already closed through onRefresh, skips this.
        if (!testEnded && getPresenter() != null) {
            presenter.requestSummary((isOK, msg) -> WlktLogger.logClassTest(" onStop 保存笔记 onSaveNoteOrAnswerData " + isOK));
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        WlktLogger.logClassTest(" activity onDestroy111：" + this.hashCode());
        try {
            // Stops the autosave before detaching, so no queued 15-second save reaches a detached
            // presenter; errors are only logged so that the teardown still reaches onRefresh.
            stopSaveHandler();
            if (this.presenter != null) {
                presenter.detach(this);
            }
            if (this.stopReceiver != null) {
                unregisterReceiver(this.stopReceiver);
            }
        } catch (Exception e) {
            WlktLogger.logClassTest(" onDestroy " + Log.getStackTraceString(e));
        }
        // onRefresh runs again here even if the screen is already finishing, repeating the
        // dismiss, init and release steps.
        onRefresh();
        super.onDestroy();

    }

    private void initViews() {
        ImageView netView = (ImageView) findViewById(R.id.img_test_class_net_nt);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.backButton.setOnClickListener(this);
        setNetBtn(netView);
        updateNetIconDrawable(this);
        this.finishButton = (TextView) findViewById(R.id.tv_finish);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText(R.string.class_test_title);
        this.timerView = (Chronometer) findViewById(R.id.tv_classTest_time);
        this.penLoadView = (ImageView) findViewById(R.id.img_pen_load);
        this.penView = (ImageView) findViewById(R.id.img_pen);
        this.submitButton = (Button) findViewById(R.id.bt_submit);
        this.submitButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
    }

    public void refreshList() {
        // Replaces any earlier fragment in the container, so the presenter and question view
        // always come from this new QuestionViewTestFragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.testFragment = new QuestionViewTestFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout_container, this.testFragment);
        transaction.commit();
    }

    @Override
    public void onRefresh2() {
        WlktLogger.logClassTest(" onInitFinishInitFinish");
        // getPresenter fills the field from the fragment; questionView must be set here because
        // every screenshot path passes it to saveSnapshot.
        this.presenter = getPresenter();
        if (this.testFragment != null && this.presenter != null) {
            this.questionView = this.testFragment.getQuestionView();
            presenter.attach(this);
            initQuestionData(false);
        } else {
            WlktLogger.logClassTest(" onInitFinish mClassTestFragment or mClassTestFragmentControl is null");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WlktLogger.logClassTest(" onNewIntent ");
        // The end flag is read before the branch, so every later step of this intent sees the new
        // value.
        this.testEnded = intent.getBooleanExtra("test_end", false);
        String newTestId = intent.getStringExtra("testId");
        WlktLogger.logClassTest(" onNewIntent newTestId: " + newTestId
                + " currentTestId: " + this.currentTestId);
        if (this.testEnded) {
            WlktLogger.logClassTest(" onNewIntent 老师收卷");
            // This check reads the persisted flag, so a submission made before the screen was
            // recreated still counts and is not sent again.
            if (isAnswerSubmitted()) {
                WlktLogger.logClassTest(" 老师收卷，学生已经提交了答案，不再提交，直接显示 收卷后作答结果");
                onTeacherWindTest(intent.getStringExtra("interactive_id"));
                return;
            }
            WlktLogger.logClassTest(" 老师收卷，学生还没有提交答案，先提交答案");
            LoadingDialog.showLoading(this, getString(R.string.is_submit_answer));
            // Submits with result true; when it succeeds, showResultWithRetry sees testEnded and
            // moves on to onTeacherWindTest.
            screenshotAndSubmit(this.currentTestId, this.currentAnswerIds, true);
        } else if (newTestId != null && newTestId.equals(this.currentTestId)) {
            WlktLogger.logClassTest(" 在测试界面又收到题，原来的试题，不处理");
        } else {
            WlktLogger.logClassTest(" 在测试界面又收到新题");
            sendHiddenAnswerBroadcast();
            // A different test id resets the per-test position; the old test's data is saved
            // first, and only onSaveDataFinish then loads the new question.
            this.answerSubmitted = false;
            this.currentQuestionId = null;
            this.currentIndex = 0;
            WlktLogger.logClassTest(" 答题界面收到新的测试，先保存旧题的笔记");
            if (getPresenter() != null) {
                presenter.requestSummary(this::onSaveDataFinish);
            } else {
                WlktLogger.logClassTest(" saveRemarkToDB mClassTestFragmentControl is null");
            }
        }
    }

    void onSaveDataFinish(Boolean isOK, String msg_id) {
        WlktLogger.logClassTest(" saveDataToDB onFinish: " + isOK + " data: " + msg_id + "\n 保存旧题数据完成，显示新题界面");
        // The new question is loaded whether or not the save succeeded.
        initQuestionData(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        WlktLogger.logClassTest(" onSaveInstanceState : ");
    }

    private void resetTimer(String testId) {
        long duration = presenter.getDuration(testId);
        // Shifts the chronometer base back by the stored duration, so it resumes rather than
        // restarting: a duration of 90 s puts the base 90000 ms in the past, and the display
        // starts at 01:30.
        this.timerView.setBase(SystemClock.elapsedRealtime() - (duration * 1000));
    }

    private void registerStopReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.get.dilog.event");
        // Only the action string is filtered; the receiver itself checks the "type" extra.
        registerReceiver(this.stopReceiver, filter);
    }

    private void saveDataAndClose() {
        WlktLogger.logClassTest(" saveDataToDBAndCloseActivity");
        if (getPresenter() == null) {
            WlktLogger.logClassTest(" saveDataToDBAndCloseActivity mClassTestFragmentControl is null");
            return;
        }
        // Closes only after the save callback returns; with no presenter, the screen stays open.
        presenter.requestSummary(this::onCloseSaveFinish);
    }

    void onCloseSaveFinish(Boolean isOK, String msg_id) {
        WlktLogger.logClassTest(" saveDataToDBAndCloseActivity onFinish success： " + isOK + " s: " + msg_id);
        onRefresh();
    }

    public void initQuestionData(final boolean isEndTest) {
        WlktLogger.logClassTest(" initQuestionData");
        LoadingDialog.showLoading(this, true, getString(R.string.please_wait));
        // Both values come from static QuestionData, not from the intent; if either is missing,
        // the screen closes at once.
        final Packet sProtocol = QuestionData.getsProtocol();
        final QuestionInfo questionInfo = QuestionData.getsQuestionInfo();
        WlktLogger.logClassTest(" initDataToShowQuestionView parse 老师发题: ");
        try {
            WlktLogger.logToFileAndDebug(JsonUtil.toJson(questionInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
        WlktLogger.logClassTest(" initQuestionData mQuestionInfo：" + questionInfo);
        if (sProtocol == null || questionInfo == null) {
            onRefresh();
            return;
        }
        final String interactiveId = questionInfo.getInteractiveId();
        WlktLogger.logClassTest(" 测试索引 mCurrentTestId：" + this.currentTestId + " newTestId:" + interactiveId);
        // An empty id returns here before currentTestId, userTestKey or the timer are touched.
        if (TextUtils.isEmpty(interactiveId)) {
            return;
        }
        this.currentTestId = interactiveId;
        WlktLogger.logClassTest(" initData currentTestId: " + this.currentTestId);
        // The key is rebuilt for each test, so submit flags from earlier tests never match the
        // current one.
        this.userTestKey = interactiveId + UserInfo.getUserId(this);
        resetTimer(interactiveId);
        this.presenter.startQuestion(sProtocol, questionInfo, new ResourceView() {
            @Override
            public void showError(String errMsg) {
                LoadingDialog.dismissLoading();
                WlktLogger.logClassTest(" initQuestionData getClassTestQuestionInfoFail" + errMsg);
                ToastUtil.showToast(ClassRoomTestActivity.this, "获取试题数据失败");
                ClassRoomTestActivity.this.onRefresh();
            }

            @Override
            public void showResources(List<QuestionResources> resourcesList, boolean isTestEnd) {
                WlktLogger.logClassTest(" initQuestionData getClassTestQuestionInfoOK: " + ClassRoomTestActivity.this.testEnded + " IsScreenshotTest: " + isTestEnd + " resourcesList:" + resourcesList);
                LoadingDialog.dismissLoading();
                // An empty list also counts as single, e.g. 0 or 1 resources give true and 2 give
                // false.
                ClassRoomTestActivity.this.singleResource = resourcesList.size() <= 1;
                WlktLogger.logClassTest("老师收卷 更新试题 Command:" + questionInfo.getCommand());
                ClassRoomTestActivity.this.showView(interactiveId, resourcesList, isEndTest);
            }
        });
    }

    public void onTeacherWindTest(@NonNull String interactiveId) {
        WlktLogger.logClassTest(" windingTest 老师收卷 ");
        // Records the ended state for this user and test under the note-flag group with a
        // "windingTest" suffix, then freezes and stores the time before reloading in ended mode.
        SpUtils.saveBoolean(this, "key_submit_remark", this.userTestKey + "windingTest", true);
        stopAndSaveTime(interactiveId);
        initQuestionData(true);
    }

    @Override
    public void submitAnswer(@NonNull String current_interactiveId, List<UUID> current_answerIds,
                             boolean isCountDownStop, byte[] payload) {
        WlktLogger.logClassTest(" subMitAnswer");
        try {
            this.presenter = getPresenter();
            WlktLogger.logClassTest(" subMitAnswer mClassTestFragmentControl: " + this.presenter);
            List notAnswerSizeList = this.presenter.getAnswerTexts();
            WlktLogger.logClassTest(" notAnswerSizeList:" + notAnswerSizeList);

            // A countdown stop submits immediately with the elapsed time; only a manual submit
            // with unanswered items, e.g. 3 left, asks for confirmation first.
            if (isCountDownStop) {
                saveTime(current_interactiveId);
                this.presenter.submitResult(current_interactiveId, false, current_answerIds, 1, payload, true, false);
            } else if (notAnswerSizeList.size() > 0) {
                WlktLogger.logClassTest(" subMitAnswer 提示有多少题未作答 ");
                showConfirmSubmitDialog(current_interactiveId, current_answerIds, notAnswerSizeList.size(), false);
            } else {
                WlktLogger.logClassTest(" subMitAnswer 开始提交答案 ");
                saveTime(current_interactiveId);
                this.presenter.submitResult(current_interactiveId, false, current_answerIds, 1, payload, false, false);
            }
        } catch (Exception e) {
            WlktLogger.logClassTest(" subMitAnswer Exception: " + Log.getStackTraceString(e));
            LoadingDialog.dismissLoading();
        }
    }

    private void showView(String interactiveId, List<QuestionResources> resourcesList, boolean isTestEnd) {
        WlktLogger.logClassTest(" showView " + "开始加载试题: isEndTest " + this.testEnded);
        // In ended mode the chronometer is never started, so it keeps the base set by resetTimer.
        if (!this.testEnded) {
            this.timerView.start();
        }
        this.questionMode = "Answer";
        final QuestionAllDataBean questionAllDataBean = new QuestionAllDataBean();
        questionAllDataBean.setUuid(UUID.fromString(AppTools.stripBraces(interactiveId)));
        questionAllDataBean.setQuestionBeen(resourcesList);
        // Clears the item type that the current mode does not use: "Handwriting" in ended mode,
        // "Answer" while answering.
        this.presenter.removeItem(this.testEnded ? "Handwriting" : "Answer");
        final List<NQuestionBean> nQuestionBeens = QuestionAnswerConverter.toNQuestionBeans(resourcesList);
        // Only a fresh load resets the position to the first question's guid and the first item's
        // index; in ended mode the stored position is kept for buildAnswerText.
        if (!isTestEnd) {
            if (nQuestionBeens != null && !nQuestionBeens.isEmpty()) {
                NQuestionBean nQuestionBean = nQuestionBeens.get(0);
                if (nQuestionBean != null) {
                    this.currentQuestionId = nQuestionBean.getGuid().toString();
                    List<NQuestionItemBean> nQuestionItemBeen = nQuestionBean.getnQuestionItemBeen();
                    if (nQuestionItemBeen == null || nQuestionItemBeen.isEmpty()) {
                        WlktLogger.logClassTest(" nQuestionItemBeen == null");
                    } else {
                        this.currentIndex = nQuestionItemBeen.get(0).getIndex();
                    }
                } else {
                    WlktLogger.logClassTest(" nQuestionBean == null");
                }
            } else {
                WlktLogger.logClassTest(" nQuestionBeen == null ");
            }
        } else {
            WlktLogger.logClassTest(" 老师收卷 不初始化 mCurrentQuestionId mCurrentIndex");
        }
        UUID uuid = UUID.fromString(AppTools.stripBraces(interactiveId));
        // Both this UUID and the one on questionAllDataBean come from the same interactive id with
        // its braces removed by AppTools.stripBraces.
        List<UUID> itemIds = this.presenter.findIds(nQuestionBeens, uuid);
        this.currentAnswerIds = itemIds;
        this.currentAnswers = presenter.loadAnswers(this.currentAnswerIds);
        if (getPresenter() == null) {
            WlktLogger.logClassTest(" mClassTestFragmentControl is null");
        } else if (this.currentAnswers == null || this.currentAnswers.isEmpty()) {
            WlktLogger.logClassTest(" showView 旧答案是空的");
            presenter.saveQuestions(uuid, nQuestionBeens,
                    (code, answerIds) -> onAnswerSaved(nQuestionBeens, questionAllDataBean, isTestEnd, code, answerIds));
        } else {
            WlktLogger.logClassTest(" 查询到加载的答案：" + this.currentAnswers);
            showQuestion(nQuestionBeens, questionAllDataBean, this.currentAnswerIds, this.currentAnswers, isTestEnd);
        }
    }

    void onAnswerSaved(List list, QuestionAllDataBean bean, boolean bool, Integer code, List answerIds) {
        // Replaces the ids from findIds with the ids returned by saveQuestions before the answers
        // are reloaded.
        this.currentAnswerIds = answerIds;
        WlktLogger.logClassTest(" showView saveFinish: " + "保存空答案到数据库成功" + code);
        this.currentAnswers = this.presenter.loadAnswers(this.currentAnswerIds);
        showQuestion(list, bean, this.currentAnswerIds, this.currentAnswers, bool);
    }

    private void showQuestion(List<NQuestionBean> nQuestionBeen, QuestionAllDataBean questionAllDataBean, List<UUID> answerIds, List<AnswerBean> answers, boolean isTestEnd) {
        WlktLogger.logClassTest(" showQuestion " + this.testEnded + " questionAllDataBean:" + questionAllDataBean);
        // In ended mode the answers are first passed through changeAnswerState together with the
        // question resources; otherwise they are used as loaded.
        List<AnswerBean> nQuestionAnswerBeens = this.testEnded ? QuestionAnswerConverter.changeAnswerState(questionAllDataBean.getQuestionBeen(), answers) : answers;
        final Map<String, AnswerInterfaceDataBean> answerInterfaceDataMap =
                QuestionAnswerConverter.buildAnswerInterfaceMap(nQuestionBeen, nQuestionAnswerBeens);
        WidgetAnswerBean widgetAnswerBean = null;
        // If building the widget answer throws, the error is logged and null is passed on to
        // buildAnswerText and the render calls.
        try {
            widgetAnswerBean = QuestionAnswerConverter.buildWidgetAnswer(nQuestionBeen, answerInterfaceDataMap);
        } catch (Exception e) {
            WlktLogger.logClassTest(" showView getWidgetAnswerBean: " + Log.getStackTraceString(e));
        }
        this.presenter.setMuted(false);
        this.presenter.setTimerRunning(false);
        // Keeps currentQuestionId and currentIndex in step with the question the presenter
        // reports.
        this.presenter.onCountLoaded((newId, newIndex) -> onQuestionDeactivated(newId, newIndex));
        // Mode changes reported by the presenter drive the back button and, in ended mode, a sync
        // request.
        this.presenter.onTextLoaded(state -> changeMode(state));
        this.presenter.setReadOnly(false);
        WlktLogger.logClassTest(" mCurrentQuestionId: " + this.currentQuestionId + " mCurrentIndex: " + this.currentIndex);
        final String allAnswerText = this.presenter.buildAnswerText(widgetAnswerBean, this.currentQuestionId, this.currentIndex);
        WlktLogger.logClassTest(" 学生作答的答案: "
                + allAnswerText +
                "\n questionAllDataBean:" + questionAllDataBean);
        // Answering mode renders editable answers and continues to handleAnswerPhase; ended mode
        // renders the question and continues to updateQuestions with the built answer text.
        if (!isTestEnd) {
            WlktLogger.logClassTest(" 加载试题");
            presenter.selectQuestion(questionAllDataBean.getUuid());
            presenter.renderAnswer(1, questionAllDataBean, widgetAnswerBean, answerInterfaceDataMap,
                    (code, msg) -> onQuestionsLoaded(questionAllDataBean, answerIds, code, msg));
        } else {
            presenter.selectQuestion(questionAllDataBean.getUuid());
            // The answer text built above is passed to updateQuestions in its interactiveId
            // parameter and from there becomes the second argument of uploadFile.
            presenter.renderQuestion(1, questionAllDataBean, widgetAnswerBean, answerInterfaceDataMap,
                    (code, msg) -> updateQuestions(allAnswerText, code, msg));
        }
    }

    void onQuestionDeactivated(String new_questionId, Integer new_questionIndex) {
        WlktLogger.logClassTest(" onQuestionDeactivated new_id:" + new_questionId + " new_index:" + new_questionIndex);
        // A null index would fail on unboxing into the int field.
        this.currentQuestionId = new_questionId;
        this.currentIndex = new_questionIndex;
    }

    void changeMode(String state) {
        WlktLogger.logClassTest(" showView modeChange: " + state);
        this.questionMode = state;
        // Back stays hidden for a single resource and is shown for several, whatever the mode.
        if (singleResource) {
            setBackVisible(false);
        } else {
            setBackVisible(true);
        }
        // Each mode change in ended mode asks the presenter to sync again.
        if (this.testEnded) {
            this.presenter.requestSync(true, null);
        }
    }

    void onQuestionsLoaded(QuestionAllDataBean bean, List list, Integer code, String msg) {
        WlktLogger.logClassTest(" showQuestion " + "加载试题完成: code" + code + " msg: " + msg);
        // Always passes false as the result flag, so a submit that starts from here counts as a
        // manual one.
        handleAnswerPhase(bean.getUuid().toString(), list, code, false);
    }

    void updateQuestions(String interactiveId, Integer statusCode, String statusMsg) {
        WlktLogger.logClassTest(" updateQuestions " + "更新试题完成: code" + statusCode + " msg: " + statusMsg);
        // Hides the answer controls, uploads with the current question id and the answer text,
        // then clears the answer items and switches to the finished layout.
        this.presenter.setVisible(false);
        this.presenter.uploadFile(this.currentQuestionId, interactiveId,
                (code, msg) -> WlktLogger.logClassTest(" showQuestion 加载答案Finish code: " + code + " msg： " + msg));
        resetAnswerState();
        showEmptyState();
    }

    private void handleAnswerPhase(@NonNull String interactiveId, List<UUID> answerIds, int code, boolean result) {
        if (getPresenter() != null) {
            this.presenter.loadResources(false, null);
            this.presenter.requestSync(false, null);
            this.presenter.setSubmitEnabled(false, null);
        } else {
            WlktLogger.logClassTest(" hideSomeNotUseView mClassTestFragmentControl is null");
        }
        // A negative load code closes the screen and skips the remaining steps below.
        if (code < 0) {
            onRefresh();
            return;
        }
        if (this.testEnded) {
            // In ended mode, submission and the result layout are delayed by 400 ms; otherwise the
            // submit button is shown and back is hidden.
            delayWindTest(interactiveId, answerIds, result);
        } else {
            showStartView();
            setBackVisible(false);
        }
        // Clears any older binding and pending messages before rebinding, because bindView keeps
        // an existing live reference; the first autosave fires 15000 ms after loading.
        stopSaveHandler();
        if (saveHandler != null) {
            saveHandler.bindView(this).sendEmptyMessageDelayed(1, 15000);
        }
    }

    private void delayWindTest(@NonNull String interactiveId, List<UUID> answerIds, boolean isCountDownFinish) {
        LoadingDialog.showLoading(this, true, getString(R.string.data_loading));
        // The lambda holds this activity until the 400 ms delay has passed.
        new Handler().postDelayed(() -> onTestEndSubmit(interactiveId, answerIds, isCountDownFinish), 400);
    }

    void onTestEndSubmit(@NonNull String interactiveId, List answerIds, boolean result) {
        showEmptyState();
        // The persisted flag decides here; the make-up submission runs through
        // submitAfterScreenshot, so a null screenshot is sent as it is.
        if (!isAnswerSubmitted()) {
            WlktLogger.logClassTest(" 老师已收卷，学生没有提交答案，补交答案,说明学生在老师收卷后才进的班");
            submitAfterScreenshot(interactiveId, answerIds, result);
        } else {
            WlktLogger.logClassTest(" 老师收卷了，学生也提交了答案");
        }
        WlktLogger.logClassTest(" 测试结束，显示作答结果");
        resetAnswerState();
        if (getPresenter() != null) {
            this.presenter.setVisible(false);
        } else {
            WlktLogger.logClassTest(" mClassTestFragmentControl is null");
        }
        LoadingDialog.dismissLoading();
    }

    private void stopSaveHandler() {
        WlktLogger.logClassTest(" removeHandler saveAnswerhandler :" + saveHandler);
        if (saveHandler != null) {
            // Dropping the reference makes any message still queued log instead of saving, and
            // removing callbacks stops the 15-second chain.
            saveHandler.clearView();
            saveHandler.removeCallbacksAndMessages(null);
        }
    }

    private void setBackVisible(boolean visible) {
     if (visible) {
           this.backButton.setVisibility(View.VISIBLE);
        }else {
           this.backButton.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        WlktLogger.logClassTest(" showFinishView");
        // Freezes the timer and swaps the submit button for the finish button, which then drives
        // note submission through submitNoteIfAnswered.
        this.timerView.stop();
        this.submitButton.setVisibility(View.GONE);
        this.finishButton.setVisibility(View.VISIBLE);
        this.titleView.setText(R.string.class_test_title_end);
        if (getPresenter() != null) {
            this.presenter.updateProgress(true, null);
            this.presenter.setVisible(false);
            if (this.testEnded) {
                this.presenter.requestSync(true, null);
            }
        } else {
            WlktLogger.logClassTest(" showFinishView mClassTestFragmentControl is null");
        }
    }

    private void showStartView() {
        // Shows the submit button and hides finish; the title uses the same string resource as the
        // finished layout.
        this.backButton.setVisibility(View.GONE);
        this.submitButton.setVisibility(View.VISIBLE);
        this.finishButton.setVisibility(View.GONE);
        this.titleView.setText(R.string.class_test_title_end);
        if (getPresenter() != null) {
            this.presenter.setVisible(true);
        } else {
            WlktLogger.logClassTest(" showStartView mClassTestFragmentControl is null");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                handleBackClick();
                break;
            case R.id.bt_submit:
                WlktLogger.logClassTest(" onClick 点击提交答案按钮");
                // Offline, nothing is submitted; the retry dialog leads back to
                // screenshotAndSubmit with result false.
                if (AppTools.isNetworkConnected(this)) {
                    LoadingDialog.showLoading(this, true, getString(R.string.is_submit_answer));
                    screenshotAndSubmit(this.currentTestId, this.currentAnswerIds, false);
                    return;
                }
                showNetworkErrorDialog(this.currentTestId, this.currentAnswerIds);
                break;
            case R.id.tv_finish:
                WlktLogger.logClassTest(" onClick 点击提交笔记按钮");
                submitNoteIfAnswered(this.currentTestId);
                break;
        }
    }

    private void screenshotAndSubmit(@NonNull String interactiveId, List<UUID> answerIds, boolean result) {
        WlktLogger.logClassTest(" screenPictureAndSubMitAnswer isTeacherWinTest: " + result);
        // The submit goes ahead only after the presenter returns screenshot bytes through the
        // callback.
        this.presenter.saveSnapshot(this.questionView, 50,
                payload -> submitWithImage(result, interactiveId, answerIds, payload));
    }

    void submitWithImage(boolean result, @NonNull String interactiveId, List answerIds, byte[] payload) {
        // A missing screenshot waits only when result is true, e.g. an ended test retries 3000 ms
        // later via countDownTimer2, while a manual submit uploads null bytes.
        if (payload == null && result) {
            // No screenshot yet: retry after the countdown finishes
            this.countDownTimer2.withAnswerId(interactiveId).start();
        } else {
            this.presenter.uploadResult(interactiveId, answerIds, result, payload);
        }
    }

    private void submitAfterScreenshot(@NonNull String interactiveId, List<UUID> answerIds, boolean result) {
        // Unlike screenshotAndSubmit, this path never retries and always calls submitResult.
        this.presenter.saveSnapshot(this.questionView, 50,
                payload -> submitWithBytes(interactiveId, answerIds, result, payload));
    }

    void submitWithBytes(@NonNull String interactiveId, List answerIds, boolean isCountDownStop, byte[] payload) {
        this.presenter.submitResult(interactiveId, false, answerIds, 1, payload, isCountDownStop, false);
    }

    @Override
    public void showResultWithRetry(boolean ret, @NonNull String interactiveId, boolean result) {
        WlktLogger.logClassTest(" subMitAnswerFinish 提交答案: " + ret + " interactiveId: " + interactiveId + " currentTestId:" + this.currentTestId);
        // Uses contains rather than equals, so a reply for another test is dropped; currentTestId
        // must already be set, or this line throws.
        if (!this.currentTestId.contains(interactiveId)) {
            WlktLogger.logClassTest("上道题返回的结果，不处理");
        } else if (ret) {
            // Only a submit with result false is reported to LogCollectUtil, i.e. a submit from
            // the button or the retry dialog.
            if (!TextUtils.isEmpty(this.currentTestId) && !result) {
                LogCollectUtil.submitTest(UUID.fromString(AppTools.stripBraces(interactiveId)));
            }
            this.answerSubmitted = true;
            // After an end-time submission, the screen reloads in ended mode; a normal submission
            // only switches to the finished layout.
            if (this.testEnded) {
                onTeacherWindTest(interactiveId);
            } else {
                showEmptyState();
            }
            resetAnswerState();
            // Persisting the flag is what lets later intents, refresh and the finish button treat
            // this test as submitted.
            saveSubmitFlag();
            LoadingDialog.dismissLoading();
            if (this.errorDialog != null) {
                this.errorDialog.dismiss();
                this.errorDialog = null;
            }
        } else {
            this.answerSubmitted = false;
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(this, "网络异常 提交答案失败");
        }
    }

    @Override
    public void refresh() {
        // Reads the persisted flag, so a second stop for the same test and user does nothing.
        if (isAnswerSubmitted()) {
            WlktLogger.logClassTest(" 老师停止作答，学生已经交答案，不处理");
        } else {
            WlktLogger.logClassTest(" 老师停止作答，学生还没有提交答案，先提交答案");
            LoadingDialog.showLoading(this, true, getString(R.string.is_submit_answer));
            screenshotAndSubmit(this.currentTestId, this.currentAnswerIds, true);
        }
    }

    @Override
    public void showSubmitError(int code, String message) {
        WlktLogger.logClassTestDetail(message);
        ToastUtil.showToast(this, getString(R.string.class_test_end));
        // Any error code closes the screen after the toast.
        onRefresh();
    }

    private void resetAnswerState() {
        // Clears all data and then the "Handwriting" items; both showResultWithRetry and the ended
        // paths call it after rendering.
        this.presenter.clearAll();
        this.presenter.removeItem("Handwriting");
    }

    @Override
    public void showResult(boolean b, String testId) {
        WlktLogger.logClassTest(" subMitNoteFinish 提交笔记: " + "isOK" + b + " testId: " + testId);
        // Both a null id and an unset currentTestId close the screen at once without recording the
        // note flag.
        if (testId == null) {
            WlktLogger.logClassTest("testId is null 关闭界面");
            onRefresh();
        } else if (TextUtils.isEmpty(this.currentTestId)) {
            WlktLogger.logClassTest(" 提交笔记完成 QuestionData.getsQuestionInfo() is null 关闭界面");
            onRefresh();
        } else {
            WlktLogger.logClassTest(" mCurrentTestId:" + this.currentTestId);
            // A result for an older test leaves the screen open because a new test has replaced
            // it; only a matching id records the note flag and closes, even after a failure toast.
            if (!testId.equals(this.currentTestId)) {
                WlktLogger.logClassTest("提交笔记完成 又收到新题，不关闭界面");
            } else {
                if (!b) {
                    ToastUtil.showToast(this, "网络异常 提交笔记到云失败");
                }
                saveRemark();
                WlktLogger.logClassTest("提交笔记完成，关闭界面");
                onRefresh();
            }
        }
    }

    private void submitNoteIfAnswered(String interactiveId) {
        boolean isSubmitAnswer = isAnswerSubmitted();
        WlktLogger.logClassTest(" checkedIsSubmitAnswer: " + isSubmitAnswer);
        // Without a persisted answer flag, the finish button does nothing and no loading dialog
        // appears.
        if (isSubmitAnswer) {
            LoadingDialog.showLoading(this, true, "提交笔记中...");
            WlktLogger.logClassTest("已提交过答案 提交笔记");
            this.presenter.selectItem(interactiveId);
        }
    }

    private void saveSubmitFlag() {
        // Written only after a successful submit for the current test; isAnswerSubmitted reads the
        // same group and key, with a default of false.
        SpUtils.saveBoolean(this, "key_submit_answer", this.userTestKey, true);
    }

    private boolean isAnswerSubmitted() {
        return SpUtils.getBoolean2(this, "key_submit_answer", this.userTestKey, false);
    }

    private void showNetworkErrorDialog(String interactiveId, List<UUID> answerIds) {
        // Only one network dialog exists at a time; a second failure just resets its text.
        if (this.errorDialog != null) {
            this.errorDialog.setContent("网络异常，提交失败");
            return;
        }
        this.errorDialog = new CustomAlertDialog(this, false);
        this.errorDialog.setTitleText("提示");
        this.errorDialog.setContent("网络异常，提交失败");
        this.errorDialog.setLeftText("放弃");
        this.errorDialog.setRightText("重试");
        // The dialog stays open on retry and is dismissed only by a successful result in
        // showResultWithRetry.
        this.errorDialog.setRightListener((dialog, which) -> onRetry(interactiveId, answerIds, dialog, which));
        // Giving up closes the whole screen, not only the dialog.
        this.errorDialog.setLeftListener((dialog, which) -> onRetryCancel(dialog, which));
        this.errorDialog.show();
    }

    void onRetry(String interactiveId, List answerIds, DialogInterface dialog, int which) {
        this.errorDialog.setContent("重试中...");
        screenshotAndSubmit(interactiveId, answerIds, false);
    }

    void onRetryCancel(DialogInterface dialog, int which) {
        this.errorDialog.dismiss();
        this.errorDialog = null;
        onRefresh();
    }

    private void saveRemark() {
        SpUtils.saveBoolean(this, "key_submit_remark", this.userTestKey, true);
        WlktLogger.logClassTest(" saveState key" + this.userTestKey);
    }

    private void showConfirmSubmitDialog(final String interactiveId,
                                         final List<UUID> answerIds,
                                         int remainCount,
                                         final boolean isCountDownStop) {
        // An older confirmation is dismissed first, so its buttons cannot fire for stale ids.
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
        this.confirmDialog = new CustomAlertDialog(this, false);
        this.confirmDialog.setTitleText(AppTools.getStringSafe(this, R.string.notify));
        this.confirmDialog.setLeftText(AppTools.getStringSafe(this, R.string.cancel));
        this.confirmDialog.setRightText(AppTools.getStringSafe(this, R.string.submit));
        // The count sits between two string resources, e.g. remainCount 3 gives the first string,
        // then "3", then the second.
        String content = AppTools.getStringSafe(this, R.string.class_test_still) +
                remainCount + AppTools.getStringSafe(this, R.string.class_test_completed);
        this.confirmDialog.setContent(content);
        this.confirmDialog.show();
        this.confirmDialog.setRightListener((dialog, which) -> onConfirmSubmit(interactiveId, answerIds, isCountDownStop, dialog, which));
        // Cancel only closes the dialog and the loading indicator; the student keeps answering.
        this.confirmDialog.setLeftListener((dialog, which) -> {
            LoadingDialog.dismissLoading();
            dialog.dismiss();
        });
    }

    void onConfirmSubmit(String interactiveId, List answerIds, boolean isCountDownStop, DialogInterface dialog, int which) {
        dialog.dismiss();
        LoadingDialog.showLoading(this, true, AppTools.getStringSafe(this, R.string.is_submit_answer));
        // The loading dialog stays until showResultWithRetry or showSubmitError handles the reply.
        submitAfterScreenshot(interactiveId, answerIds, isCountDownStop);
    }

    @Override
    public void showUserAnswer(@NonNull SeeUserAnswerProtocol seeUserAnswerProtocol) {
        WlktLogger.logClassTestDetail(" 收到老师查看学生协议 seeUserAnswerProtocol:" + seeUserAnswerProtocol);
        // Checks the in-memory flag, so this path resets with each new test on this instance.
        if (this.answerSubmitted) {
            WlktLogger.logClassTest(" 已提交，不上传实时笔记");
        } else {
            WlktLogger.logClassTest(" 还未提交，上传实时笔记 \nsubMitRealTimeAnswer  提交实时作答 ,先保存数据到数据库");
            if (getPresenter() == null) {
                WlktLogger.logClassTest("subMitRealTimeAnswer classTestFragmentControl is null");
            } else {
                WlktLogger.logClassTest(" interactiveId:" + seeUserAnswerProtocol.getInteractiveId());
                // The submit with the live answers runs only after syncFlags reports back,
                // whatever its result.
                presenter.syncFlags(false, false,
                        (isOK, msg) -> onRealtimeAnswerSubmitted(seeUserAnswerProtocol, isOK, msg));
            }
        }
    }

    void onRealtimeAnswerSubmitted(@NonNull SeeUserAnswerProtocol seeUserAnswerProtocol, Boolean bool, String msg) {
        WlktLogger.logClassTest(" subMitRealTimeAnswer：" + bool + "msg: " + msg);
        // The id and incremental flag come from the incoming protocol, with no screenshot and type
        // 2, unlike the 1 used for the final submit.
        presenter.submitResult(seeUserAnswerProtocol.getInteractiveId(), seeUserAnswerProtocol.getIncremental(), this.currentAnswerIds, 2, null, true, false);
    }

    public void stopAndSaveTime(String interactiveId) {
        this.timerView.stop();
        saveTime(interactiveId);
    }

    private void saveTime(String interactiveId) {
        if (this.timerView != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long time = (elapsedRealtime - this.timerView.getBase());
            // Seconds are truncated: a base 95400 ms ago stores 95. resetTimer later reads the
            // value back through getDuration.
            this.presenter.onItemChanged(interactiveId, (int) (time / 1000));
            return;
        }
        WlktLogger.logClassTest(" saveTime mTvTime is null");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes through handleBackClick. Back never reaches super, so it does not
        // close the test. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBackClick() {
        WlktLogger.logClassTest(" handleClickBackBtn");
        // Only multi-resource tests in "Answer" mode intercept back; a single resource or another
        // mode returns false.
        if (!this.singleResource && this.questionMode != null &&
                this.questionMode.equals("Answer")) {
            if (this.presenter != null) {
                this.presenter.requestSummary(this::onSaveNoteFinish);
            } else {
                WlktLogger.logClassTest(" handleClickBackBtn mClassTestFragmentControl is null");
            }
            setBackVisible(false);
            return true;
        }
        return false;
    }

    void onSaveNoteFinish(Boolean isOK, String msgId) {
        WlktLogger.logClassTest(" onSaveNoteOrAnswerData onFinish success: " + isOK + " msg: " + msgId);
        // Resets the presenter only after the save has completed.
        this.presenter.reset();
    }

    @Override
    public void onData(String msg) {
        if (getPresenter() != null) {
            // Pen data is passed to the presenter only once it exists; data that arrives earlier
            // is logged and dropped.
            this.presenter.showMessage(msg);
        } else {
            WlktLogger.logClassTest(" smartPenData mClassTestFragmentControl is null");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WlktLogger.logClassTest("onConfigurationChanged : ");
    }

    @Override
    public void onRefresh() {
        WlktLogger.logClassTest(" 调用 finisActivity 关闭界面");
        try {
            stopSaveHandler();
            // Setting the flag first keeps onStop from saving again while the screen finishes.
            this.testEnded = true;
            if (this.confirmDialog != null) {
                this.confirmDialog.dismiss();
                this.confirmDialog = null;
            }
            if (this.presenter != null) {
                // init and release are both called when a presenter exists, in that order, before
                // finish.
                this.presenter.init();
            }
            if (this.presenter != null) {
                this.presenter.release();
            }
            finish();
        } catch (Exception e) {
            WlktLogger.logClassTest(" finishActivity Exception: " + Log.getStackTraceString(e));
        }


        WlktLogger.logClassTest(" finisActivity finish");
    }

    public QuestionListPresenter getPresenter() {
        // Loads the presenter once from the fragment's view model and caches it; before
        // refreshList has run it returns null.
        if (this.presenter == null && this.testFragment != null) {
            this.presenter = (QuestionListPresenter) this.testFragment.getViewModel();
        }
        return presenter;
    }

    public void sendHiddenAnswerBroadcast() {
        WlktLogger.logSocket(" 销毁抢答界面广播 sendHiddenHandAnswer");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        // Sent on every create and every new test, with info_type 8 under the
        // "have.class.test.action" action.
        intent.putExtra("info_type", 8);
        sendBroadcast(intent);
    }

    class StopTestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WlktLogger.logClassTest(" 断开链接，用户点击了 取消测试按钮");
            int type = intent.getIntExtra("type", 0);
            // Any other type, including a missing extra (0), only logs.
            if (type == 500) {
                WlktLogger.logClassTest(" 断开链接，用户点击了 取消测试按钮，去保存笔记或者答案");
                saveDataAndClose();
            }
        }
    }

    // Saves notes and answers every 15 seconds while the bound view is alive
    private static class SaveHandler extends Handler {

        /**
         * A soft reference, so a cached view can be cleared and the handler then logs instead of
         * saving.
         */
        private SoftReference<QuestionAnswerView> viewRef;

        SaveHandler bindView(QuestionAnswerView view) {
            // A live binding is kept, which is why stopSaveHandler clears it before a new screen
            // binds.
            if (viewRef == null || viewRef.get() == null) {
                this.viewRef = new SoftReference<>(view);
            }
            return this;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message saves with no callback and then queues the next one 15000 ms later
            // until the view is finishing.
            if (this.viewRef != null && this.viewRef.get() != null) {
                QuestionAnswerView v = viewRef.get();
                if (v != null) {
                    v.getAnswerPresenter().requestSummary((BiResultCallback) null);
                    // Rescheduling goes through the static field, which is the same handler that
                    // received this message.
                    if (ClassRoomTestActivity.saveHandler != null && !v.isFinishing()) {
                        ClassRoomTestActivity.saveHandler.sendEmptyMessageDelayed(1, 15000);
                    }
                    WlktLogger.logClassTest(" 15秒保存一次笔记和答案");
                }
            } else {
                WlktLogger.logClassTest(new StringBuilder().append(" mIClassRoomTestView 是否为空:").append(this.viewRef).append(" mIClassRoomTestView.get() 是否为空:").append(this.viewRef != null && this.viewRef.get() == null).toString());
            }
        }

        void clearView() {
            // After clearing, handleMessage takes the logging branch for any message that is still
            // queued.
            if (this.viewRef != null) {
                this.viewRef.clear();
                this.viewRef = null;
            }

        }
    }

    class TestCountDownTimer extends CountDownTimer {

        /**
         * Interactive id set by withAnswerId just before start, and used by uploadAnswer when the
         * countdown ends.
         */
        private String answerId;

        TestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        TestCountDownTimer withAnswerId(String answerId2) {
            this.answerId = answerId2;
            return this;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // A second screenshot is taken after the 3000 ms wait, and its bytes are uploaded
            // whether or not they are null.
            ClassRoomTestActivity.this.presenter.saveSnapshot(ClassRoomTestActivity.this.questionView, 50, payload -> uploadAnswer(payload));
        }

        void uploadAnswer(byte[] payload) {
            // Always uploads with result true and the current answer ids as they are at that
            // moment, not as they were when the timer started.
            ClassRoomTestActivity.this.presenter.uploadResult(this.answerId, ClassRoomTestActivity.this.currentAnswerIds, true, payload);
        }
    }
}
