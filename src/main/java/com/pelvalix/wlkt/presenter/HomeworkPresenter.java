/*
 * Drives one homework-answering screen: it loads the stored answers linked to the homework on a
 * background thread, creates answer records and their relations when the question count and
 * relation count differ, and then hands the questions and the user's earlier answers to the
 * question presenter for rendering. Answering time is kept in a Chronometer, and the time used is
 * saved per send GUID in shared preferences and converted to seconds on submit. Submitting first
 * counts unanswered questions, asks for confirmation when any remain, then uploads and shows
 * either the result page or a past-deadline popup. Follow-up UI work goes through a Handler that
 * holds the presenter weakly, while viewMode and previewRequested track the switch between
 * "Preview" and "Answer".
 */
package com.pelvalix.wlkt.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.data.HomeworkContract;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.HomeworkSyncManager;
import com.pelvalix.wlkt.callback2.HomeworkRepository;
import com.pelvalix.wlkt.presenter.callback.ItemSelectionView;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.account.HomeworkDetailView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HomeworkPresenter implements ItemSelectionView {
    private HomeworkDetailView view;
    private DataPresenter questionPresenter;
    private HomeworkRepository homeworkModel;
    private AnswerSyncManager answerModel;
    private AlertDialog resultDialog;
    private Chronometer timer;
    private HomeworkInfoBean homeworkInfo;
    private String usedTimePrefName;
    private String sendGuidKey;
    /**
     * Replaced wholesale on the background thread in onRefresh and read on the main thread in
     * showAnswers; volatile makes the new list reference visible across those threads.
     */
    private volatile List<AnswerBean> answers = new ArrayList<>();
    /**
     * GUIDs of the user's own answers, rebuilt from previousAnswers in showQuestionsWithAnswers
     * and handed out by getSelectedIds.
     */
    private List<UUID> answerIds = new ArrayList<>();
    /**
     * Collects answers that belong to homeworkInfo's user, with every score reset to -1.0 by
     * filterUserAnswers.
     */
    private List<AnswerBean> previousAnswers = new ArrayList<>();
    private LayoutInflater inflater;
    private CustomAlertDialog submitDialog;
    /**
     * Empty until questions are shown, then "Preview" when there is more than one question or
     * "Answer" for a single one; onClear, onLocalSaveResult and onReset branch on it.
     */
    private String viewMode = "";
    /**
     * Set by onReset and cleared by resetViewMode; onLocalSaveResult uses it to decide whether to
     * return to preview or close.
     */
    private boolean previewRequested = false;
    private HomeworkPresenter.AnswerHandler handler;

    /**
     * Pulls the question presenter, homework info and timer from the view, then prepares the
     * submit-confirmation dialog used when questions remain unanswered.
     */
    public HomeworkPresenter(HomeworkDetailView view) {
        this.view = view;
        questionPresenter = this.view.refreshList().getViewModel();
        homeworkInfo = this.view.refresh();
        if (null == homeworkInfo) {
            this.view.showEmptyState();
        }
        timer = this.view.getTimer();
        inflater = LayoutInflater.from(WLKTApplication.getContext());
        usedTimePrefName = HomeworkContract.getPrefUsedTimeName(UserInfo.getUserId(WLKTApplication.getContext()));
        // Used as the preference key, so each homework's used time is saved and restored
        // separately.
        sendGuidKey = homeworkInfo.getSendGuid().toString();
        homeworkModel = new HomeworkSyncManager(WLKTApplication.getContext());
        handler = new HomeworkPresenter.AnswerHandler(this);
        answerModel = new AnswerSyncManager();
        submitDialog = new CustomAlertDialog(WLKTApplication.getContext(), false);
        submitDialog.setLeftText(WLKTApplication.getContext().getResources().getString(R.string.assignment_submitted));
        submitDialog.setRightText(WLKTApplication.getContext().getResources().getString(R.string.assignment_give_up));
        // The left button (assignment_submitted text) runs onGiveUpCancel, which submits; the
        // right button (assignment_give_up text) runs onGiveUpConfirm, which only restarts the
        // timer.
        submitDialog.setLeftListener(this::onGiveUpCancel);
        submitDialog.setRightListener(this::onGiveUpConfirm);
    }

    /**
     * Submits even though unanswered questions were reported, since this is the dialog's left
     * button.
     */
    void onGiveUpCancel(DialogInterface dialog, int which) {
        submitDialog.dismissIfShowing();
        submitAnswers();
    }

    /**
     * Leaves the answers unsubmitted and only sets the view's timer running again.
     */
    void onGiveUpConfirm(DialogInterface dialog, int which) {
        submitDialog.dismissIfShowing();
        view.setTimerRunning(true);
    }

    @Override
    public void onRefresh() {
        LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_load_answer), false);
        // Answer GUIDs come from the homework's relation list and are gathered before the task
        // starts, so the worker thread only runs the query.
        final List<UUID> guids = new ArrayList<>();
        for (UserHomeworkAnswerRelationBean relation : homeworkInfo.getuHARList()) {
            guids.add(relation.getAnswerGuid());
        }
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                return queryAnswers();
            }

            protected Boolean queryAnswers() {
                try {
                    answers = answerModel.getAnswersByIds(guids);
                    return true;
                } catch (SQLException e) {
                    WlktLogger.logHomeWork(" 获取答案exception：" + Log.getStackTraceString(e));
                    // A false result makes onAnswersLoaded show a toast and the empty state
                    // instead of the questions.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                onAnswersLoaded((Boolean) result);
            }

            protected void onAnswersLoaded(Boolean success) {
                LoadingDialog.dismissLoading();
                if (!success) {
                    ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_load_answer_fail));
                    view.showEmptyState();
                    return;
                }
                showAnswers();
            }
        });
    }

    @Override
    public void onClear() {
        WlktLogger.logError("保存答案");
        WlktLogger.logError("mQuestionViewMode==" + viewMode);
        if ("".equals(viewMode) && null != homeworkInfo && null != homeworkInfo.getQuestionList() && homeworkInfo.getQuestionList().size() > 1) {
            view.showEmptyState();
        } else if (questionPresenter != null) {
            questionPresenter.requestSummary(this::onLocalSaveResult);
        }
    }

    void onLocalSaveResult(Boolean success, String msg) {
        WlktLogger.logHomeWork("答案本地保存状态：" + success);
        if (success) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_bendi_save_success));
        } else {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_bendi_save_fail));
        }
        // Returning to preview needs all three conditions, for example Answer mode, a request from
        // onReset, and 3 questions; the question presenter is then reset for the preview.
        if (viewMode.equals("Answer") && previewRequested && homeworkInfo.getQuestionList().size() > 1) {
            viewMode = "Preview";
            questionPresenter.reset();
        }
        // With exactly one question the first branch cannot run, so a preview request here closes
        // to the empty state instead.
        if (homeworkInfo.getQuestionList().size() == 1 && previewRequested) {
            view.showEmptyState();
        }
    }

    /**
     * Keeps answers whose userId matches the homework's non-zero userId and resets each data
     * item's score to -1.0. It appends to previousAnswers without clearing it and returns that
     * same list; saveAnswerRelations clears it before calling again. Example: homework user 7 and
     * answers with userIds 7, 7, 3, 0 adds the two answers of user 7.
     */
    public List<AnswerBean> filterUserAnswers(List<AnswerBean> allAnswers) {
        //筛选出用户自己的答案
        for (AnswerBean answer : allAnswers) {
            if (answer.getUserId() == homeworkInfo.getUserId() && answer.getUserId() != 0) {
                for (AnswerDataInfoBean dataInfo : answer.getDataList()) {
                    dataInfo.setScore(-1.0);
                }
                previousAnswers.add(answer);
            }
        }
        return previousAnswers;
    }

    public void showAnswers() {
        if (homeworkInfo.getQuestionList().size() == 0) {//如果题目的数量是0
            WlktLogger.logHomeWork("mHomeworkInfo.getQuestionList().size() == 0: " + homeworkInfo);
        }
        // Removal goes through the iterator so the list can be changed while it is being walked
        // without a ConcurrentModificationException.
        for (Iterator<AnswerBean> itr = answers.iterator(); itr.hasNext(); ) {
            AnswerBean answer = itr.next();
            if (answer.getUserId() == 0) {
                itr.remove();
            }
        }
        filterUserAnswers(answers);
        WlktLogger.logHomeWork("sendGuid: " + homeworkInfo.getSendGuid());
        WlktLogger.logHomeWork("电子作业 试题size：" + homeworkInfo.getQuestionList().size());
        WlktLogger.logHomeWork("电子作业 旧答案size：" + previousAnswers.size());
        for (NQuestionBean nQuestionBean : homeworkInfo.getQuestionList()) {
            WlktLogger.logHomeWork("nQuestionBean: " + nQuestionBean.getGuid());
        }
        // A count mismatch, such as 5 questions against 0 relations, means answer records have to
        // be created first; saveQuestions reports back through onAnswersCreated. Equal counts go
        // straight to display.
        if (homeworkInfo.getQuestionList().size() != homeworkInfo.getuHARList().size()) {
            WlktLogger.logHomeWork("mHomeworkInfo.getQuestionList().size()=" + homeworkInfo.getQuestionList().size());
            LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.data_loading_waiting), false);
            if (homeworkInfo.getQuestionList().size() > 0) {
                questionPresenter.saveQuestions(homeworkInfo.getSendGuid(), homeworkInfo.getQuestionList(), this::onAnswersCreated);
            } else {
                // With no questions there is nothing to create answers for, so loading ends with a
                // failure toast.
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_get_questions_fail));
            }
        } else {
            showQuestionsWithAnswers(homeworkInfo.getQuestionList());
        }
    }

    /**
     * A positive count means creation succeeded; the returned GUIDs replace answerIds and are
     * turned into relations. Otherwise loading ends with a failure toast.
     */
    void onAnswersCreated(Integer count, List answerGuids) {
        WlktLogger.logHomeWork("code=" + count);
        WlktLogger.logHomeWork("answerIds=" + answerGuids);
        if (count > 0) {
            answerIds.clear();
            answerIds.addAll(answerGuids);
            saveAnswerRelations(answerGuids);
        } else {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_create_answer_fail));
        }
    }

    /**
     * Builds one relation per answer GUID for the homework's user and send GUID and saves them. A
     * SQLException is only printed and the flow continues. It then reloads those answers
     * synchronously on the calling thread, refilters previousAnswers and renders the questions.
     */
    public void saveAnswerRelations(List<UUID> answerIds) {
        List<UserHomeworkAnswerRelationBean> relations = new ArrayList<>();
        List<UUID> finalIds = new ArrayList<>();
        finalIds.clear();
        finalIds.addAll(answerIds);
        for (UUID aid : finalIds) {
            UserHomeworkAnswerRelationBean rBean = new UserHomeworkAnswerRelationBean();
            rBean.setUserId(homeworkInfo.getUserId());
            rBean.setSendGuid(homeworkInfo.getSendGuid());
            rBean.setAnswerGuid(aid);
            relations.add(rBean);
        }
        WlktLogger.logHomeWork("第一次进入homeworkModel:开始保存");
        try {
            homeworkModel.saveAnswerRelations(relations);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Replacing the in-memory list makes the question and relation counts match, so a later
        // showAnswers takes the direct display path.
        homeworkInfo.setuHARList(relations);
        WlktLogger.logHomeWork("第一次进入:保存成功");
        final List<UUID> guids = new ArrayList<>();
        for (UserHomeworkAnswerRelationBean relation : homeworkInfo.getuHARList()) {
            guids.add(relation.getAnswerGuid());
        }
        try {
            answers = answerModel.getAnswersByIds(guids);
            previousAnswers.clear();
            previousAnswers = filterUserAnswers(answers);
        } catch (Exception e) {
            WlktLogger.logClassTest("getAnswerBeans error: " + Log.getStackTraceString(e));
        }
        showQuestionsWithAnswers(homeworkInfo.getQuestionList());
    }

    /**
     * Ends the loading dialog, rebuilds answerIds from previousAnswers (UUID.fromString throws on
     * a malformed GUID), and maps the questions to answer data. It then configures the question
     * presenter with the "Answer" title, the timer off and answers hidden, and registers
     * resetViewMode for when the text is loaded. Finally it sets viewMode from the question count
     * and renders the list, reporting to onPreviewFinished.
     */
    public void showQuestionsWithAnswers(List<NQuestionBean> questionBeans) {
        LoadingDialog.dismissLoading();
        answerIds.clear();
        for (AnswerBean answer : previousAnswers) {
            answerIds.add(UUID.fromString(answer.getGuid()));
        }
        final Map<String, AnswerInterfaceDataBean> map = QuestionAnswerConverter.buildAnswerInterfaceMap(questionBeans, previousAnswers);
        questionPresenter.setTitle("Answer");
        questionPresenter.setTimerRunning(false);
        questionPresenter.setShowAnswer(false);
        questionPresenter.onTextLoaded(this::resetViewMode);
        if (questionBeans.size() > 1) {
            viewMode = "Preview";
        } else {
            viewMode = "Answer";
        }
        questionPresenter.selectQuestion(homeworkInfo.getSendGuid());
        questionPresenter.renderQuestionList(homeworkInfo.getAssignmentGuid().toString(), 2, homeworkInfo.getQuestionList(), map, this::onPreviewFinished);
    }

    /**
     * Runs when the question presenter reports its text loaded; it switches to answering and
     * clears any pending preview request, ignoring the GUID argument.
     */
    void resetViewMode(String assignGuid) {
        viewMode = "Answer";
        previewRequested = false;
    }

    /**
     * Only error code 100 posts message 14, which runs showInitialAnswers through the handler;
     * every other code is only logged.
     */
    void onPreviewFinished(Integer errorCode, String errorMsg) {
        WlktLogger.logHomeWork(" mClassTestFragment.showQuestionPreview：onHandleQuestionViewFinish: code: " + errorCode + " msg: " + errorMsg);
        if (errorCode == 100) {
            Message msgPreview = new Message();
            msgPreview.what = 14;
            handler.sendMessage(msgPreview);
        }
    }

    /**
     * Dispatches the handler's messages on its thread: 1 chooses between the result page and the
     * deadline popup, -1 and 11 show failure toasts, 12 closes loading and shows the empty state,
     * 13 shows the unanswered-count dialog, and 14 loads the initial answers.
     */
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // Submitting exactly at the deadline counts as on time because the comparison
                    // is <=.
                    if (System.currentTimeMillis() <= DateUtils.parseToMillis(homeworkInfo.getDeadlineTime(), DateUtils.DEFAULT_FORMAT)) {
                        showResultPage();
                    } else {
                        if (resultDialog == null || !resultDialog.isShowing()) {
                            showDeadlinePopup();
                        }
                    }
                } catch (ParseException e) {//如果解析不了日期就直接显示
                    showResultPage();
                    e.printStackTrace();
                }
                break;
            case -1:
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_submit_answers_fail));
                view.showHomework(homeworkInfo);
                break;
            case 11:
                ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_save_answers_fail));
                break;
            case 12:
                LoadingDialog.dismissLoading();
                view.showEmptyState();
                break;
            case 13:
                // The dialog text wraps the unanswered count from arg1 between two strings; for
                // example, arg1 = 3 puts "3" between assignment_still and
                // assignment_not_completed.
                submitDialog.setContent(WLKTApplication.getContext().getResources().getString(R.string.assignment_still) + msg.arg1 + WLKTApplication.getContext().getResources().getString(R.string.assignment_not_completed));
                submitDialog.show();
                break;
            case 14:
                showInitialAnswers();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the view's timer running and switches the view to the homework answer page.
     */
    public void showResultPage() {
        view.setTimerRunning(true);
        view.showHomeworkAnswer(homeworkInfo);
    }

    /**
     * Builds the past-deadline popup from popup_window_text, styling the label text and showing it
     * in a borderless, untitled dialog whose OK button opens the result page.
     */
    public void showDeadlinePopup() {
        View popunWindow = inflater.inflate(R.layout.popup_window_text, null);
        TextView okView = (TextView) popunWindow.findViewById(R.id.ok);
        TextView labelView = (TextView) popunWindow.findViewById(R.id.tv_lab);
        SpannableString sb = new SpannableString("提交成功\n已超过截止日期\n请同学下次尽早提交");
        TextAppearanceSpan ts = new TextAppearanceSpan(WLKTApplication.getContext(), R.style.style1);
        // Characters 0 to 4 cover the text before the first newline and get style1; everything
        // after it gets style0.
        sb.setSpan(ts, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan ts2 = new TextAppearanceSpan(WLKTApplication.getContext(), R.style.style0);
        sb.setSpan(ts2, 4, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        labelView.setText(sb, TextView.BufferType.SPANNABLE);
        resultDialog = view.onRefresh().create();
        // Touching outside cannot close the popup, so the OK button is the way forward.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        okView.setOnClickListener(this::onPopupOkClick);
        resultDialog.show();
        // Set after show() so it replaces the layout the AlertDialog puts in place when it is
        // first shown.
        resultDialog.setContentView(popunWindow);
    }

    void onPopupOkClick(View view) {
        showResultPage();
    }

    @Override
    public void onFinish() {
        // restore the time already spent on this homework
        long base = SpUtils.getLong2(WLKTApplication.getContext(), usedTimePrefName, sendGuidKey, 0L);
        timer.setBase(SystemClock.elapsedRealtime() - base);
        timer.start();
    }

    @Override
    public void onSubmit() {
        long usedTime = SystemClock.elapsedRealtime() - timer.getBase();
        SpUtils.saveLong(WLKTApplication.getContext(), usedTimePrefName, sendGuidKey, usedTime);
        timer.stop();
    }

    @Override
    public void showSelected(List<UUID> guids) {
        WlktLogger.logHomeWork("检查试题答案Guid=" + guids);
        if (AppTools.isNetworkConnected(WLKTApplication.getContext())) {
            questionPresenter.requestSummary((success, errorMsg) -> onCheckResult(guids, success, errorMsg));
        } else {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.check_network_for_network));
            view.setTimerRunning(true);
        }
    }

    /**
     * Counts unanswered questions as the size of loadAnswerTexts' result. On a SQLException the
     * count stays 0, so the timer is restarted and submission still goes ahead.
     */
    void onCheckResult(List questionIds, Boolean success, String errorMsg) {
        int notAnswerSize = 0;
        try {
            notAnswerSize = questionPresenter.loadAnswerTexts(questionIds).size();
            WlktLogger.logError("notAnswerSize=" + questionPresenter.loadAnswerTexts(questionIds).size());
        } catch (SQLException e) {
            e.printStackTrace();
            view.setTimerRunning(true);
        }
        // The count travels in arg1 so handleMessage2 can show it in the confirmation dialog.
        if (notAnswerSize > 0) {//如果存在未完成的的题目
            Message messageNotComplete = new Message();
            messageNotComplete.what = 13;
            messageNotComplete.arg1 = notAnswerSize;
            handler.sendMessage(messageNotComplete);
        } else {
            submitAnswers();
        }
    }

    /**
     * Uploads the score for this send GUID with the elapsed seconds from getCount; the result
     * arrives in onSubmitResult.
     */
    public void submitAnswers() {
        LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_job_submission), false);
        WlktLogger.logHomeWork("获取使用时间getUsedTime()=" + getCount());
        questionPresenter.saveScore(homeworkInfo.getSendGuid(), getCount(), 1, this::onSubmitResult);
    }

    /**
     * On success it records the submission, marks the homework as received (state 1), flags it for
     * update, stores the used seconds and passes it to isHomeworkAvailable. A blank or
     * not-yet-passed deadline opens the result page, while a passed deadline opens the popup
     * unless it is already showing. An unparsable deadline or a failed upload restarts the view's
     * timer.
     */
    void onSubmitResult(Boolean success, String error) {
        WlktLogger.logHomeWork("答案上云状态：" + success);
        LoadingDialog.dismissLoading();
        if (success) {
            if (homeworkInfo != null) {
                LogCollectUtil.submitAssignment(homeworkInfo.getSendGuid(), getCount());
            }
            homeworkInfo.setReceiveState(1);
            homeworkInfo.setNeedUpdate(true);
            homeworkInfo.setUsedTime(getCount());
            homeworkModel.isHomeworkAvailable(homeworkInfo);
            try {
                if (CodeMapper.isBlank(homeworkInfo.getDeadlineTime())) {//如果说没有截至时间那么就直接展示给他看
                    showResultPage();
                } else {//说明存在截至日期
                    if (System.currentTimeMillis() > DateUtils.parseToMillis(homeworkInfo.getDeadlineTime(), DateUtils.DEFAULT_FORMAT)) {
                        if (null == (resultDialog) || !resultDialog.isShowing()) {
                            showDeadlinePopup();
                        }
                    } else {
                        showResultPage();
                    }
                }
            } catch (ParseException e) {
                view.setTimerRunning(true);
                e.printStackTrace();
            }
        } else {
            view.setTimerRunning(true);
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.assignment_submit_answer_cloud_failed));
        }
    }

    @Override
    public int getCount() {
        long usedTime = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
        return (int) usedTime;
    }

    @Override
    public List<UUID> getSelectedIds() {
        WlktLogger.logError("mAnswerId" + answerIds);
        return answerIds;
    }

    public void showInitialAnswers() {
        questionPresenter.setSubmitEnabled(false, null);
        questionPresenter.requestSync(false, null);
        questionPresenter.loadResources(false, null);
    }

    @Override
    public void onReset() {
        previewRequested = true;
        if (viewMode.equals("Answer")) {
            onClear();
        } else if (homeworkInfo.getQuestionList().size() == 1) {
            onClear();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Holds the presenter weakly so queued messages do not keep it alive; the no-argument Handler
     * constructor binds to the Looper of the thread that builds the presenter.
     */
    private static class AnswerHandler extends Handler {
        private final WeakReference<HomeworkPresenter> presenter;

        AnswerHandler(HomeworkPresenter presenter) {
            this.presenter = new WeakReference<HomeworkPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeworkPresenter presernter = presenter.get();
            if (presernter != null) {
                presernter.handleMessage2(msg);
            } else {
                WlktLogger.logError("presenter已回收");
            }
        }
    }
}
