/*
 * Shows the result page for one homework assignment, with a statistics tab and a question-view tab
 * that are switched by a radio group and backed by two fragments. The presenter is created in
 * onCreate, and the layout is built right after it. When onRefresh2 is called, the answer and
 * comment GUIDs are gathered, and answers are loaded on a ThreadManager task into the shared
 * volatile answers list. The loaded answers are filtered into oldAnswers, the student's own
 * answers, and then drive the score text, the statistics list and the presenter's onSubmit and
 * onSave calls. Lifecycle callbacks tie in the smart-pen control, entry and leave logging, and a
 * presenter call when the page stops while answering.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.HomeworkStatisticsAdapter;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkCommentRelationBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.AssignmentResultPresenterImpl;
import com.pelvalix.wlkt.presenter.callback.AnswerView;
import com.pelvalix.wlkt.ui.account.QuestionPagerView;
import com.pelvalix.wlkt.ui.fragment.HomeworkStatisticsFragment;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 做作业
 */
public class AssignmentResultActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PenViewControl.DataCallback, QuestionPagerView, HomeworkStatisticsFragment.OnStatisticsItemListener, QuestionViewFragment.ViewRefresher {
    private RadioGroup changeGroup;
    private HomeworkInfoBean homeworkInfo;
    private TextView totalScoreText;
    /**
     * Written by the background tasks in fetchAnswers and onStatisticsItemSelected and read later
     * by UI callbacks, so it is volatile and is replaced as a whole list rather than changed in
     * place.
     */
    private volatile List<AnswerBean> answers = new ArrayList<>();
    /**
     * Always the same list instance: collectOldAnswers clears and refills it, so callers that keep
     * the returned reference see each later rebuild.
     */
    private List<AnswerBean> oldAnswers = new ArrayList<>();

    private AnswerView presenter;

    private RelativeLayout contentLayout;

    private HomeworkStatisticsFragment statisticsFragment;
    private QuestionViewFragment questionFragment;
    /**
     * Holds the last value given to setTitle; onStop compares it with "Answer", and onRefresh
     * returns it.
     */
    private String pageState = "";
    private boolean enabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Can be null here; the entry log below checks for that, but initViews reads it without a
        // check.
        homeworkInfo = (HomeworkInfoBean) getIntent().getSerializableExtra("intentData");
        statisticsFragment = HomeworkStatisticsFragment.newInstance();
        questionFragment = new QuestionViewFragment();

        //Presenter
        presenter = new AssignmentResultPresenterImpl(this);
        if (homeworkInfo != null) {
            LogCollectUtil.entryAssignment(homeworkInfo.getSendGuid(), homeworkInfo.getAssignmentGuid());
        }
        this.initViews();
    }

    @Override
    public QuestionViewFragment refreshList() {
        return questionFragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resetTitleBar();
        ImageView mTitlePenImageView = this.getBluetoothBtn();
        ImageView mTitlePenLoadImageView = this.getBluetoothLoadBtn();
        PenViewControl.getInstance().init(this, true, mTitlePenImageView, mTitlePenLoadImageView, true, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Calls presenter.onStart only while the page is in the "Answer" state. It is skipped when
        // the activity is finishing or when the question fragment reports that an image is being
        // picked, since leaving for an image picker also stops the activity.
        if (pageState.equals("Answer") && !isFinishing() && !QuestionViewFragment.isPickingImage()) {
            presenter.onStart();
        }
    }

    @Override
    public HomeworkInfoBean showEmptyState() {
        return homeworkInfo;
    }

    /**
     * 结果页 学生自己的所有答案（一题多问）
     */
    public List<AnswerBean> collectOldAnswers() {
        // Keeps only answers whose user id equals the homework's user id and is not 0, so answers
        // with user id 0 are dropped even when the homework's id is also 0.
        this.oldAnswers.clear();
        for (AnswerBean answer : answers) {
            if (answer.getUserId() == homeworkInfo.getUserId() && answer.getUserId() != 0) {
                this.oldAnswers.add(answer);
            }
        }
        return oldAnswers;
    }

    @Override
    public String onRefresh() {
        return pageState;
    }

    @Override
    public void setTitle(String state) {
        this.pageState = state;
    }

    @Override
    public boolean isLastQuestion() {
        return enabled;
    }

    @Override
    public void setLoading(boolean b) {
        enabled = b;
    }

    @Override
    public void showNextQuestion() {
        finish();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // The true or false flag controls only whether contentLayout is VISIBLE or GONE;
        // onStatisticsItemSelected passes false to hide it while the question tab is shown.
        if (enabled) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initViews() {
        this.setContentView(R.layout.activity_assignment_result);
        this.updateNetIcon(this);
        this.setTitleText(getResources().getString(R.string.homework_title));
        this.getTitleBar().getRightBtn().setOnClickListener(this::onSubmitClick);
        this.setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);

        this.getTitleBar().setBackClickListener(this::onBackClick);

        contentLayout = (RelativeLayout) findViewById(R.id.linear);
        Chronometer timer = this.getTitleBar().getTitleCenterTime();
        // getUsedTime is scaled by 1000 against elapsedRealtime in milliseconds, so it is treated
        // as seconds. For example, 90 sets the base 90000 ms in the past and the chronometer
        // starts at 01:30. When it is null the base is left as is.
        if (homeworkInfo.getUsedTime() != null) {
            timer.setBase(SystemClock.elapsedRealtime() - homeworkInfo.getUsedTime() * 1000);
            WlktLogger.logError("usetime=" + String.valueOf(SystemClock.elapsedRealtime() - homeworkInfo.getUsedTime() * 1000));
        }
        WlktLogger.logHomeWork("使用时间useTime:" + homeworkInfo.getUsedTime() + "");
        // Both fragments are added once and afterwards only shown or hidden, so each keeps its
        // state across tab switches; the second transaction starts the page on the statistics tab.
        getSupportFragmentManager().beginTransaction().add(R.id.content, statisticsFragment).add(R.id.content, questionFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(questionFragment).commit();
        this.changeGroup = (RadioGroup) findViewById(R.id.group_change);
        // The statistics button is checked before the listener is attached, so this first check
        // does not run onCheckedChanged.
        changeGroup.check(R.id.homework_statistics);
        changeGroup.setOnCheckedChangeListener(this);
        TextView questionNumberText = (TextView) findViewById(R.id.text_question_number);
        this.totalScoreText = (TextView) findViewById(R.id.text_total_score);

        int questionSize = homeworkInfo.getQuestionList().size();
        questionNumberText.setText(String.format(Locale.CHINA, getResources().getString(R.string.assignment_how_many_questions), questionSize));
    }

    void onSubmitClick(View view) {
        presenter.onOpen(homeworkInfo);
    }

    /**
     * The title-bar back button and the hardware Back key in onKeyDown both go to
     * presenter.onStop.
     */
    void onBackClick(View view) {
        presenter.onStop();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Each case hides the other fragment before showing its own; an id matching neither case
        // leaves the transaction uncommitted and nothing changes.
        switch (id) {
            case R.id.homework_statistics:
                fragmentTransaction.hide(questionFragment);
                fragmentTransaction.show(statisticsFragment).commit();
                break;
            case R.id.homework_questions:
                fragmentTransaction.hide(statisticsFragment);
                fragmentTransaction.show(questionFragment).commit();
                break;
        }

    }


    @Override
    public void onRefresh2() {
        LoadingDialog.showLoading(this, getResources().getString(R.string.assignment_load_answer),false);
        // A failure to serialise the homework for the log is only printed, and loading goes on.
        try {
            WlktLogger.logHomeWork("已交mHomeworkInfo=" + JsonUtil.toJson(homeworkInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final List<UUID> answerGuids = new ArrayList<>();
        // Answer GUIDs come first, followed by comment GUIDs, in one list for a single load; the
        // same list is built in onStatisticsItemSelected.
        for (UserHomeworkAnswerRelationBean userHomeworkAnswerRelationBean : homeworkInfo.getuHARList()) {
            answerGuids.add(userHomeworkAnswerRelationBean.getAnswerGuid());
        }
        for (UserHomeworkCommentRelationBean userHomeworkCommentRelationBean : homeworkInfo.getuHCRList()) {
            answerGuids.add(userHomeworkCommentRelationBean.getCommentGuid());
        }

        this.fetchAnswers(answerGuids);
    }

    private void fetchAnswers(final List<UUID> answerGuids) {
        ThreadManager.execute(new BackgroundTask() {

            @Override
            protected void onPostExecute(Object result) {
                onAnswersLoaded((Boolean) result);
            }

            @Override
            protected Object doInBackground() {
                return queryAnswers();
            }

            protected Boolean queryAnswers() {
                WlktLogger.logHomeWork("answerGuids==" + String.valueOf(answerGuids));
                answers = presenter.loadAnswers(answerGuids);
                // An empty load counts as failure, which leads to the toast-and-finish branch in
                // onAnswersLoaded.
                return answers.size() > 0;
            }

            protected void onAnswersLoaded(Boolean result) {
                LoadingDialog.dismissLoading();
                // A null result is treated like false.
                if (result != null && result) {
                    presenter.onSubmit(homeworkInfo, answers, collectOldAnswers());
                    WlktLogger.logHomeWork("sendGuid: " + homeworkInfo.getSendGuid());
                    WlktLogger.logHomeWork("nQuestionBean: " + homeworkInfo.getQuestionList());
                    WlktLogger.logHomeWork("mOldAnswer: " + oldAnswers.toString());
                    // If the question count differs from the number of the student's own answers,
                    // for example 5 questions against 4 answers, the error report runs. That
                    // report finishes the activity when it completes, but the score and statistics
                    // below are still filled in meanwhile.
                    if (homeworkInfo.getQuestionList().size() != oldAnswers.size()) {
                        WlktLogger.logHomeWork(homeworkInfo.toString());
                        WlktLogger.logHomeWork(homeworkInfo.getQuestionList().toString());
                        WlktLogger.logHomeWork(oldAnswers.toString());
                        WlktLogger.logHomeWork("questionSize: " + homeworkInfo.getQuestionList().size() + " answerSize: " + oldAnswers.size());
                        AssignmentResultActivity.this.reportUpdateError();
                    }

                    // Full marks are the sum of every non-null item score over all questions. For
                    // example, items scoring 2, 3 and null give 5. A total of 0 leaves the score
                    // text unchanged.
                    double score = 0;
                    for (NQuestionBean questionBean : homeworkInfo.getQuestionList()) {
                        for (NQuestionItemBean questionItemBean : questionBean.getnQuestionItemBeen()) {
                            if (questionItemBean.getScore() != null) {
                                score = score + questionItemBean.getScore();
                            }
                        }
                    }

                    if (score != 0) {
                        // When the send state is 1, the text shows the student's own score over
                        // the total; otherwise it shows only the full marks.
                        if (homeworkInfo.getSendState() == 1) {
                            double userScore = 0;
                            for (AnswerBean answerBean : answers) {
                                if (answerBean.getUserId() == homeworkInfo.getUserId()) {
                                    for (AnswerDataInfoBean answerDataInfoBean : answerBean.getDataList()) {
                                        if (answerDataInfoBean.getScore() != null) {
                                            // Only positive scores on the student's answers are
                                            // added. For example, data scores of 2, -1 and null
                                            // give 2, shown against a total of 5 after AppTools
                                            // formatting.
                                            if (answerDataInfoBean.getScore() > 0)
                                                userScore = userScore + answerDataInfoBean.getScore();
                                        }
                                    }
                                }
                            }
                            totalScoreText.setText(getResources().getString(R.string.homework_score) + AppTools.trimTrailingZero(AppTools.formatDouble(userScore)) + "/" + AppTools.trimTrailingZero(AppTools.formatDouble(score)));
                        } else {
                            WlktLogger.logError("score=" + score);
                            totalScoreText.setText(getResources().getString(R.string.homework_full_marks) + AppTools.trimTrailingZero(AppTools.formatDouble(score)));

                        }
                    }
                    statisticsFragment.showStatistics(HomeworkStatisticsAdapter.buildItems(AssignmentResultActivity.this, homeworkInfo.getQuestionList(), oldAnswers, homeworkInfo.getSendState()));
                    // collectOldAnswers rebuilds oldAnswers again from the same answers list
                    // before onSave.
                    presenter.onSave(homeworkInfo, answers, collectOldAnswers());
                } else {
                    ToastUtil.showToast(AssignmentResultActivity.this,getResources().getString(R.string.assignment_get_answer_fail));
                    finish();
                }
            }
        });

    }

    private void reportUpdateError() {
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected void onPostExecute(Object result) {
                this.onUpdateResult((Integer) result);
            }

            @Override
            protected Object doInBackground() {
                return this.updateHomework();
            }

            protected Integer updateHomework() {
                Integer code;
                // Sets the needUpdate flag and clears the update time before asking the presenter
                // whether the homework is submitted. The result is 1 if it is submitted, 2 if it
                // is not, and 3 if homeworkInfo is null.
                if (AssignmentResultActivity.this.homeworkInfo != null) {
                    AssignmentResultActivity.this.homeworkInfo.setNeedUpdate(true);
                    AssignmentResultActivity.this.homeworkInfo.setUserHomeworkUpdateTime("");
                    if (AssignmentResultActivity.this.presenter.isSubmitted(AssignmentResultActivity.this.homeworkInfo)) {
                        code = 1;
                    } else {
                        code = 2;
                    }
                } else {
                    code = 3;
                }

                return code;
            }

            protected void onUpdateResult(Integer code) {
                // Every outcome, including a null code, shows a toast and then finishes the
                // activity.
                if (code == null) {
                    ToastUtil.showToast(AssignmentResultActivity.this, "数据异常");
                } else {
                    switch (code) {
                        case 1:
                            ToastUtil.showToast(AssignmentResultActivity.this, "数据异常 code:186 ，需要重新同步服务器");
                            break;
                        case 2:
                            ToastUtil.showToast(AssignmentResultActivity.this, "数据异常 code:189 ");
                            break;
                        case 3:
                            ToastUtil.showToast(AssignmentResultActivity.this, "未知异常 code:192 ,可能需要重新启动应用");
                            break;
                    }
                }

                AssignmentResultActivity.this.finish();
            }
        });
    }

    @Override
    public void onData(String note) {
        questionFragment.showSmartPenData(note);
    }

    @Override
    public void onStatisticsItemSelected(UUID homeworkGuid, int questionNumber) {
        // Collects the same GUIDs as onRefresh2, and loadAnswers also runs through ThreadManager.
        final List<UUID> answerGuids = new ArrayList<>();
        for (UserHomeworkAnswerRelationBean userHomeworkAnswerRelationBean : homeworkInfo.getuHARList()) {
            answerGuids.add(userHomeworkAnswerRelationBean.getAnswerGuid());
        }
        for (UserHomeworkCommentRelationBean userHomeworkCommentRelationBean : homeworkInfo.getuHCRList()) {
            answerGuids.add(userHomeworkCommentRelationBean.getCommentGuid());
        }

        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected void onPostExecute(Object result) {
                // Runs after the answers are reloaded, whatever the load returned. Checking the
                // questions button here fires onCheckedChanged, since the listener is attached by
                // now, which shows the question fragment. contentLayout is then hidden before the
                // presenter is told which question to show.
                presenter.onSubmit(homeworkInfo, answers, collectOldAnswers());
                changeGroup.check(R.id.homework_questions);
                setNextEnabled(false);
                presenter.onScore(homeworkGuid, questionNumber);
            }

            @Override
            protected Object doInBackground() {
                answers = presenter.loadAnswers(answerGuids);
                return null;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, super.onKeyDown is not called, so the activity's default handling does not
        // run. What happens next is left to presenter.onStop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onStop();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPreviousQuestion() {
        Intent assignmentListActivity = new Intent(this, AssignmentListActivity.class);
        // With CLEAR_TOP, if the list activity is already in the task, the activities above it,
        // this one included, are removed rather than a new copy being stacked.
        assignmentListActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The loading dialog is closed before leaving, so it does not stay tied to this activity.
        LoadingDialog.dismissLoading();
        startActivity(assignmentListActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the entry log in onCreate, but runs only when both the homework and its used
        // time are non-null.
        if (this.homeworkInfo != null && this.homeworkInfo.getUsedTime() != null) {
            LogCollectUtil.leaveAssignment(this.homeworkInfo.getSendGuid(), this.homeworkInfo.getUsedTime());
        }
    }
}
