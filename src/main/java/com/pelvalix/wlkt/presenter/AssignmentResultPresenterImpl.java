/*
 * Drives the answer pages of an assignment. It configures the view model taken from the
 * QuestionPagerView, builds per-question answer data, renders the questions, and reacts to save,
 * submit, scoring and load results. Asynchronous results come back through small callback objects
 * created from this instance, such as AssignmentLocalSaveCallback into onLocalSaveResult, and
 * re-enter as package-private methods. Those methods mostly post one of the message codes to the
 * handler, so toasts, dialog dismissal and page moves run on the handler's looper thread. The
 * dataPresenter and pagerView are shared by every path, and dataPresenter must be set before
 * onOpen, onScore, updateViewState or the sync message runs.
 */
package com.pelvalix.wlkt.presenter;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.HomeworkSyncManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.HomeworkRepository;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.presenter.callback.AnswerView;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.account.QuestionPagerView;
import com.pelvalix.wlkt.util.AnswerListUtils;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AssignmentResultPresenterImpl implements AnswerView {
    private AnswerRepository answerRepository;
    private DataPresenter dataPresenter;
    private QuestionPagerView pagerView;
    private HomeworkRepository homeworkRepository;
    /**
     * Message codes for the handler below. Each value must stay distinct, or two cases of its
     * switch would collide and fail to compile.
     */
    private final int SUBMIT_SUCCESS = 0x85;
    private final int SUBMIT_FAILED = 0x89;
    private final int ANSWER_LOADED = 0x93;
    private final int QUESTION_CONTROL_FAILED = 0x95;
    private final int LOAD_SYNC_REQUEST = 0x94;
    /**
     * Reads dataPresenter from the view once here, so the view's refreshList() must already return
     * a list with a view model. onSubmit fetches it again only if it is still null.
     */
    public AssignmentResultPresenterImpl(QuestionPagerView view) {

        this.pagerView = view;
        this.dataPresenter = pagerView.refreshList().getViewModel();
        homeworkRepository = new HomeworkSyncManager(WLKTApplication.getContext());
        answerRepository = new AnswerSyncManager();

    }
    /**
     * Created by a field initializer, so it runs during construction before the constructor body.
     * The no-argument Handler binds to the constructing thread's Looper and throws if that thread
     * has none, so all view work triggered by messages runs on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted after answers or controls finish loading, by onFinish, onControlLoaded
                // and onAnswerLoadResult.
                case ANSWER_LOADED:
                    updateViewState();
                    break;

                // onSubmitResult has already dismissed the loading dialog before posting this, so
                // only the toast and the move back remain.
                case SUBMIT_SUCCESS:
                    ToastUtil.showToast(WLKTApplication.getContext(),
                            WLKTApplication
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.class_room_record_save_yun_success));
                    pagerView.showPreviousQuestion();
                    break;
                case SUBMIT_FAILED:
                    LoadingDialog.dismissLoading();
                    ToastUtil.showToast(WLKTApplication.getContext(),
                            WLKTApplication
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.class_room_record_save_yun_failed));
                    break;
                // A load failure still advances the pager with showNextQuestion after the toast.
                case QUESTION_CONTROL_FAILED:
                    LoadingDialog.dismissLoading();
                    ToastUtil.showToast(WLKTApplication.getContext(),
                            WLKTApplication
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.assignment_load_answer_control_fail));
                    pagerView.showNextQuestion();
                    break;
                // Sent by onControlLoaded after its success or failure message, so the sync
                // request runs once that message has been handled.
                case LOAD_SYNC_REQUEST:
                    dataPresenter.requestSync(false,null);
                    break;
            }
        }
    };

    /**
     * Asks for a summary; the outcome comes back through AssignmentLocalSaveCallback as
     * onLocalSaveResult. With no dataPresenter the call is skipped and no result arrives.
     */
    @Override
    public void onStart() {
        if (dataPresenter != null) {
            dataPresenter.requestSummary(AssignmentLocalSaveCallback.create(this));
        }
    }

    /**
     * isSave is unboxed, so a null result throws NullPointerException.
     */
    void onLocalSaveResult(Boolean isSave,String msg){
        WlktLogger.logHomeWork("电子作业本地保存状态：" + isSave);
        if (isSave) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication
                    .getContext()
                    .getResources()
                    .getString(R.string.assignment_bendi_save_success));
        } else {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication
                    .getContext()
                    .getResources()
                    .getString(R.string.assignment_bendi_save_fail));
        }
        // onRefresh() is read as the current mode string. Only in "Answer" mode on the last
        // question is the view model reset and the title switched to "Preview".
        if (pagerView.onRefresh().equals("Answer") && pagerView.isLastQuestion()) {
            dataPresenter.reset();
            pagerView.setTitle("Preview");
        }
    }

    /**
     * In "Answer" mode this re-enables next and requests the summary through onStart, whose result
     * shows a toast and may reset the view. In any other mode it just moves to the next question.
     * The loading flag is set in both cases and is cleared elsewhere, for example in onFinish.
     */
    @Override
    public void onStop() {
        WlktLogger.logError("questionViewMode=" + pagerView.onRefresh());
        pagerView.setLoading(true);
        if (pagerView.onRefresh().equals("Answer")) {
            pagerView.setNextEnabled(true);
            onStart();
        } else {
            pagerView.showNextQuestion();
        }
    }


    /**
     * Only homework with send state 0 is touched, and getSendState() must not be null. The lists
     * are changed in place and nothing is stored here. Example: a data entry whose remarks have
     * types [1, 5, 2, 5] ends with [1, 2].
     */
    @Override
    public void onSave(HomeworkInfoBean homeworkInfoBean, List<AnswerBean> answerList, List<AnswerBean> oldAnswer) {
        if (homeworkInfoBean.getSendState().intValue() == 0) {
            for (AnswerBean answerBean : answerList) {
                for (AnswerDataInfoBean answerDataInfoBean : answerBean.getDataList()) {
                    Iterator<AnswerRemarkInfoBean> it = answerDataInfoBean
                            .getRemarkList().iterator();
                    // Removal goes through the iterator because removing from the list during a
                    // for-each loop would throw ConcurrentModificationException.
                    while (it.hasNext()) {
                        if (it.next().getRemarkType() == 5) {
                            it.remove();
                        }
                    }
                }
            }
        }


        // Under the same send-state condition, sets every data entry of the previous answers to a
        // score of -1d.
        if (homeworkInfoBean.getSendState().intValue() == 0) {
            for (AnswerBean answerBean : oldAnswer) {
                for (AnswerDataInfoBean answerDataInfoBean : answerBean.getDataList()) {
                    answerDataInfoBean.setScore(-1d);
                }
            }
        }

    }

    /**
     * Returns one entry per question, keyed by the question GUID string. answerBean is the last
     * matching entry of oldAnswer, since later matches overwrite earlier ones. commentBeanList
     * holds answers with user id 0, and appraiseAnswerBeanList holds those of other non-zero
     * users, each after normalizeAnswers. Answers by the current user land in neither list.
     * Example with current user 7 and answers from users 0, 7 and 9: the user-0 answer becomes a
     * comment, user 9's becomes an appraisal, and user 7's is dropped. Questions without matches
     * still get an entry with empty lists and no answerBean.
     */
    public Map<String, AnswerInterfaceDataBean> buildAnswerDataMap(HomeworkInfoBean homeworkInfoBean,
                                                                   List<AnswerBean> answerList, List<AnswerBean> oldAnswer) {
        List<AnswerBean> oAnswerList = new ArrayList<>();
        List<AnswerBean> appraiseList = new ArrayList<>();
        List<AnswerBean> tempA = null;
        WlktLogger.logDebug("answerList.size()=" + answerList.size());
        WlktLogger.logDebug("oldAnswer.size()=" + oldAnswer.size());

        // tempA holds at most one answer per pass, so each loop just filters answerList by user
        // id.
        for (AnswerBean answerBean : answerList) {
            tempA = new ArrayList<>();
            if (answerBean.getUserId().intValue() == 0) {
                tempA.add(answerBean);
            }
            oAnswerList.addAll(tempA);
        }

        for (AnswerBean answerBean : answerList) {
            tempA = new ArrayList<>();
            if (answerBean.getUserId().intValue() != UserInfo.getUserId(WLKTApplication.getContext()) && answerBean.getUserId().intValue() != 0) {
                tempA.add(answerBean);
            }
            appraiseList.addAll(tempA);
        }

        Map<String, AnswerInterfaceDataBean> answerInterfaceDataBeans = new HashMap<>();
        // A question GUID repeated in the list replaces the earlier map entry, because put
        // overwrites on an equal key.
        for (NQuestionBean questionBean : homeworkInfoBean.getQuestionList()) {
            AnswerInterfaceDataBean answerInterfaceDataBean = new AnswerInterfaceDataBean();
            List<AnswerBean> loadAnswerBeans = new ArrayList<>();
            List<AnswerBean> loadAppraiseBeans = new ArrayList<>();
            for (AnswerBean oA : oldAnswer) {
                if (questionBean.getGuid().toString().equals(oA.getQuestionGuid())) {
                    answerInterfaceDataBean.setAnswerBean(oA);
                }
            }

            // normalizeAnswers is applied to the whole filtered list for every question, and the
            // result is then narrowed to this question's GUID.
            for (AnswerBean oA : AnswerListUtils.normalizeAnswers(oAnswerList)) {
                if (questionBean.getGuid().toString().equals(oA.getQuestionGuid())) {
                    loadAnswerBeans.add(oA);
                }
            }
            for (AnswerBean oA : AnswerListUtils.normalizeAnswers(appraiseList)) {
                if (questionBean.getGuid().toString().equals(oA.getQuestionGuid())) {
                    loadAppraiseBeans.add(oA);
                }
            }
            answerInterfaceDataBean.setCommentBeanList(loadAnswerBeans);
            answerInterfaceDataBean.setAppraiseAnswerBeanList(loadAppraiseBeans);
            answerInterfaceDataBeans.put(questionBean.getGuid().toString(), answerInterfaceDataBean);
        }
        return answerInterfaceDataBeans;

    }

    /**
     * Re-reads dataPresenter if the constructor got none. A send state of exactly 1 makes the view
     * read-only with the timer running. Null or any other value leaves it editable, stops the
     * timer and hides answers. Questions render with mode 2 and the map from buildAnswerDataMap,
     * and later results are routed back through forwarder objects created from this presenter.
     */
    @Override
    public void onSubmit(HomeworkInfoBean h, List<AnswerBean> newAnswer, List<AnswerBean> oldAnswer) {
        if (dataPresenter == null) {
            dataPresenter = pagerView.refreshList().getViewModel();
        }

        LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication
                .getContext().getResources().getString(R.string.data_loading_waiting), false);
        dataPresenter.setTitle("Handwriting");
        dataPresenter.onTextLoaded(FinishForwarder.create(this));
        // The null check comes first because comparing the Integer with 1 unboxes it.
        if (h.getSendState() != null && h.getSendState() == 1) {
            dataPresenter.setReadOnly(true);
            dataPresenter.setTimerRunning(true);
        } else {
            dataPresenter.setReadOnly(false);
            dataPresenter.setTimerRunning(false);
            dataPresenter.setShowAnswer(false);
        }
        dataPresenter.selectQuestion(h.getSendGuid());
        dataPresenter.setAutoSave(true);
        dataPresenter.renderQuestionList(h.getAssignmentGuid().toString(),
                2, h.getQuestionList(), buildAnswerDataMap(h, newAnswer, oldAnswer), ResultForwarder.create(this));
    }

    /**
     * Clears loading, disables next, and defers updateViewState to the handler thread via
     * ANSWER_LOADED. The title is set before that message is handled.
     */
    void onFinish(String finishTIp) {
        pagerView.setTitle("Answer");
        pagerView.setLoading(false);
        pagerView.setNextEnabled(false);
        WlktLogger.logError("isclick===" + pagerView.isLastQuestion());
        handler.sendEmptyMessage(ANSWER_LOADED);
    }

    /**
     * Only code 100 counts as success, and because code is unboxed, null throws. Both outcomes are
     * followed by LOAD_SYNC_REQUEST, which is queued behind the first message.
     */
    void onControlLoaded(Integer code, String message) {
        if (code == 100) {
            LoadingDialog.dismissLoading();
            Message msg = new Message();
            msg.what = ANSWER_LOADED;
            handler.sendMessage(msg);
        } else {
            WlktLogger.logHomeWork("加载答题控件失败 message：" + message);
            Message msg = new Message();
            msg.what = QUESTION_CONTROL_FAILED;
            handler.sendMessage(msg);
        }
        Message msg = new Message();
        msg.what = LOAD_SYNC_REQUEST;
        handler.sendMessage(msg);

    }

    /**
     * Without a network connection only an error toast is shown and clearFlags is not called.
     * Otherwise the loading dialog is shown and clearFlags receives a forwarder that captures this
     * presenter and the homework.
     */
    @Override
    public void onOpen(HomeworkInfoBean homeworkInfoBean) {
        if (!AppTools.isNetworkConnected(WLKTApplication.getContext())) {
            ToastUtil.showToast(WLKTApplication.getContext(),
                    WLKTApplication
                            .getContext()
                            .getResources()
                            .getString(R.string.class_test_submit_note_error));
        } else {

            LoadingDialog.showLoading(WLKTApplication.getContext(),
                    WLKTApplication
                            .getContext()
                            .getResources()
                            .getString(R.string.class_room_record_submit_ing), false);
            dataPresenter.clearFlags(false, false, HomeworkResultForwarder.create(this, homeworkInfoBean));

        }
    }

    /**
     * Dismisses loading on the calling thread before posting. Only a non-null true counts as
     * success: the homework is flagged for update, and isHomeworkAvailable then runs on a
     * ThreadManager thread with its return value discarded. Null or false posts SUBMIT_FAILED.
     */
    void onSubmitResult(HomeworkInfoBean homeworkInfoBean, Boolean isSubmit, String msg) {
        LoadingDialog.dismissLoading();
        WlktLogger.logError("电子作业保存是否：" + isSubmit);
        if (isSubmit != null && isSubmit) {
            Message message = new Message();
            message.what = SUBMIT_SUCCESS;
            handler.sendMessage(message);
            homeworkInfoBean.setNeedUpdate(true);
            ThreadManager.execute(new BackgroundTask() {
                @Override
                protected Object doInBackground() {

                    return checkHomework();
                }

                protected Void checkHomework() {

                    homeworkRepository.isHomeworkAvailable(homeworkInfoBean);

                    return null;
                }
            });
        } else {
            Message message = new Message();
            message.what = SUBMIT_FAILED;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs the repository check synchronously on the caller's thread, unlike the background call
     * in onSubmitResult.
     */
    @Override
    public boolean isSubmitted(HomeworkInfoBean h) {

        return homeworkRepository.isHomeworkAvailable(h);

    }

    /**
     * Runs on the handler thread for ANSWER_LOADED. Permission and answer refresh go first. Then a
     * send state of 1 on the view's homework sets read-only, timer, resources and sync all true,
     * and any other value sets them all false. Here the send state is unboxed without a null
     * check, so it must be set.
     */
    public void updateViewState() {
        dataPresenter.checkPermission(false, null);
        dataPresenter.refreshAnswers(false, null);
        if (pagerView.showEmptyState().getSendState() == 1) {
            dataPresenter.setReadOnly(true);
            dataPresenter.setTimerRunning(true);
            dataPresenter.loadResources(true, null);
            dataPresenter.requestSync(true, null);
        } else {
            dataPresenter.setReadOnly(false);
            dataPresenter.setTimerRunning(false);
            dataPresenter.loadResources(false, null);
            dataPresenter.requestSync(false, null);
        }

    }

    /**
     * Disables autosave before sending, unlike onSubmit, which enables it. A null questionGuid
     * becomes the string "null".
     */
    @Override
    public void onScore(UUID questionGuid, int score) {
        dataPresenter.setTitle("Handwriting");
        dataPresenter.setAutoSave(false);
        dataPresenter.sendAnswer(String.valueOf(questionGuid), score, IntResultForwarder.create(this));
    }
    /**
     * Any positive flag is success, zero or negative is failure, and null throws on unboxing. The
     * success path sets the title and clears loading directly on the calling thread and posts no
     * sync request, unlike onControlLoaded.
     */
    void onAnswerLoadResult(Integer siuftFlag,String siuftMsg){
        if (siuftFlag>0) {
            LoadingDialog.dismissLoading();
            Message msg = new Message();
            msg.what = ANSWER_LOADED;
            handler.sendMessage(msg);
            pagerView.setTitle("Answer");
            pagerView.setLoading(false);
        } else {
            WlktLogger.logHomeWork("加载答题控件失败 message：" + siuftMsg);
            Message msg = new Message();
            msg.what = QUESTION_CONTROL_FAILED;
            handler.sendMessage(msg);
        }
    }
    /**
     * Never returns null: if the repository throws SQLException, the trace is printed and an empty
     * list is returned, since addAll never ran.
     */
    @Override
    public List<AnswerBean> loadAnswers(List<UUID> guidList) {
        List<AnswerBean> answers = new ArrayList<AnswerBean>();
        try {
            answers.addAll(answerRepository.getAnswersByIds(guidList));
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return answers;
    }
}
