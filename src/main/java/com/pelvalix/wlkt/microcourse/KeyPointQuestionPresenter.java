/*
 * Drives the key-point question screen of a micro course. At construction it loads the cached
 * question list and any cached answers, and creates blank answers through the data presenter when
 * none are cached. It then renders the questions and decides how a back or finish press leaves the
 * screen. State is shared through mode ("Preview" or "Answer") and flags such as handlingBack,
 * hasEnteredAnswer, submitted and returnState, which the small callback classes in this package
 * update by calling package-private methods. Exit paths set a result intent and close through
 * view.onRefresh, either at once, after the unanswered-count dialog, or after notes are submitted.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.MicroCoursewareAnswerDao;
import com.pelvalix.wlkt.database.bean.MicroCoursewareAnswerBean;
import com.pelvalix.wlkt.microcourse.contract.TestPageView;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.SyncReceiveTeachingCaseDataListInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class KeyPointQuestionPresenter {

    private TestPageView view;
    private DataPresenter presenter;
    /**
     * Holds "Preview" or "Answer". It starts as "Preview" and is changed by setMode,
     * onExitRequested, resetToPreview and onStayConfirmed.
     */
    private String mode;
    private Bundle arguments;
    private String sourceGuid;
    private List<NQuestionBean> questionList;
    /**
     * Guard that makes a repeated back or finish press do nothing while an exit is under way. It
     * is cleared only when the user stays in the unanswered dialog or when note submission fails.
     */
    private boolean handlingBack;
    private List<AnswerBean> answers;
    /**
     * True when exactly one question was loaded. Such a screen counts as already in answer mode
     * and never takes the back-to-preview branch.
     */
    private boolean singleQuestion;
    /**
     * Set when setMode reaches "Answer", or at load time for a single question. It chooses between
     * the exitWithAnswers path and the never-answered path on exit.
     */
    private boolean hasEnteredAnswer;
    /**
     * Taken from the launch extra "submited". When true, the exit result carries the original
     * extras and finishing submits notes instead of counting unanswered questions.
     */
    private boolean submitted;
    /**
     * Set by every back or finish press and cleared on re-entering answer mode, so saveNoteOnStop
     * does not save again after an exit has started.
     */
    private boolean finishClicked;
    // 0 表示在作答模式下点击了完成
    private int returnState = -1;

    private MicroCoursewareAnswerDao database;
    private CustomAlertDialog confirmDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. Message
     * 0 brings the answer list made on the worker thread back here, so answers is assigned and
     * showQuestions runs on this thread. Message -1 closes the screen after a successful note
     * submission.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    answers = (List<AnswerBean>) msg.obj;
                    WlktLogger.logError("微课关键点首次次进答题，获取到了新建的空答案，调用ShowQuestionView()");
                    showQuestions();
                    break;
                case -1:
                    view.onRefresh();
                    break;
            }
        }
    };


    /**
     * Reads sourceGuid and the submitted flag from the launch extras and parses the question list
     * cached under "IntentQuestionDataTag". If that cache entry is empty, it shows a toast and
     * returns with questionList and answers still null, so showQuestions later does nothing.
     * Answers cached under "answerStr" are used directly; otherwise blank answers are created
     * asynchronously and shown when message 0 arrives.
     */
    public KeyPointQuestionPresenter(TestPageView view) {
        this.view = view;
        Intent intent = view.getLaunchIntent();
        presenter = view.getDataPresenter();

        arguments = intent.getExtras();
        sourceGuid = arguments.getString("sourceGuid");
        submitted = arguments.getBoolean("submited");
        mode = "Preview";
        database = new MicroCoursewareAnswerDao(WLKTApplication.getInstance());
        try {
            String intentQuestionDataTag = "IntentQuestionDataTag";
            String questionStr = CacheUtil.get(intentQuestionDataTag);
            if (TextUtils.isEmpty(questionStr)) {
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
                WlktLogger.logMicroClass("获取ABCacheUtil中的试题字符串为 null");
                return;
            }
            questionList = JsonUtil.fromJsonType(questionStr, new TypeReference<List<NQuestionBean>>() {
            });
            if (questionList != null && questionList.size() == 1) {
                singleQuestion = true;
                hasEnteredAnswer = true;
            }

            String answerStr = CacheUtil.get("answerStr");
            if (!TextUtils.isEmpty(answerStr)) {
                answers = JsonUtil.fromJsonType(answerStr, new TypeReference<List<AnswerBean>>() {
                });
            } else {
                // saveQuestions reports through AnswerCreatedCallback, which hands its list and
                // this repository to onAnswerCreated.
                AnswerSyncManager repository = new AnswerSyncManager();
                presenter.saveQuestions(UUID.fromString(sourceGuid), questionList, AnswerCreatedCallback.create(this, repository));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        handlingBack = false;
    }

    /**
     * Moves the database work to a ThreadManager worker; the result code is not used.
     */
    void onAnswerCreated(AnswerSyncManager repository, Integer code, List answerList) {
        ThreadManager.execute(SaveAnswersTask.create(this, answerList, repository));
    }

    /**
     * Runs on the worker thread. It records the new answer ids in the local record for this
     * course, reloads the full answers by id, and posts them as message 0. A SQLException leaves
     * answers null, so no questions are shown.
     */
    void createLocalAnswers(List answerList, AnswerSyncManager repository) {
        saveAnswerRecord(answerList);
        try {
            List<AnswerBean> answerBeans = repository.getAnswersByIds(answerList);
            WlktLogger.logError("本地创建新答案 mNQuestionBeanList: " + questionList.get(0).getGuid().toString() + "answerIds: " + answerBeans.get(0).getQuestionGuid());
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = answerBeans;
            msg.sendToTarget();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until answers exist and the activity is still present. The title depends on
     * submitted, and read-only is lifted only when the course is not submitted. ModeFinishCallback
     * routes later mode changes to setMode. buildAnswerInterfaceMap pairs the questions with their
     * answers, and the list for sourceGuid is rendered with DialogDismissCallback.
     */
    public void showQuestions() {
        if (answers == null) {
            WlktLogger.logMicroClass("微课关键点首次次进答题，无答案。等待创建答案后显示试题View 本次直接返回");
            return;
        }
        if (view.getActivity2() == null) {
            WlktLogger.logMicroClass("微课关键点进入时 发现对应coursewareTestActivity界面已不存在");
            return;
        }


        if (submitted) {
            presenter.setTitle("Handwriting");
        } else {
            presenter.setTitle("Answer");
            presenter.setReadOnly(false);
        }
        presenter.onTextLoaded(ModeFinishCallback.create(this));
        presenter.setMuted(false);
        Map<String, AnswerInterfaceDataBean> map = QuestionAnswerConverter.buildAnswerInterfaceMap(questionList, answers);
        presenter.selectQuestion(UUID.fromString(sourceGuid));
        presenter.renderQuestionList(sourceGuid, 3, questionList, map, DialogDismissCallback.create(this));
    }

    /**
     * Receives the mode name from ModeFinishCallback. Entering "Answer" clears finishClicked so
     * saveNoteOnStop works again, re-enables submit for a submitted course, and records that
     * answer mode was reached.
     */
    void setMode(String answer) {
        mode = answer;
        if (this.mode.equals("Answer")) {
            finishClicked = false;
            if (submitted) {
                presenter.setSubmitEnabled(true, null);
            }
            if (!hasEnteredAnswer) {
                hasEnteredAnswer = true;
            }
        }
    }

    /**
     * Turns off the four presenter flags; the loading state is cleared only for a single question.
     * The code and message are not used.
     */
    void dismissDialogs(Integer code, String message) {
        presenter.toggleSaving(false, null);
        presenter.confirmSubmit(false, null);
        presenter.updateProgress(false, null);
        presenter.refreshAnswers(false, null);
        if (this.singleQuestion) {
            presenter.showLoading(false, null);
        }
    }

    /**
     * needToDismiss is true for back and false for finish. A finish in answer mode first drops to
     * preview with returnState 0. A back in answer mode with several questions only saves a
     * summary and returns to preview. Otherwise, behind the handlingBack guard, a screen that
     * reached answer mode exits through exitWithAnswers, after a summary save when returnState is
     * 0 or there is one question. A screen that never reached answer mode exits at once or after
     * the unanswered-count dialog.
     */
    public void onExitRequested(boolean needToDismiss) {

        // Set before any callback so that saveNoteOnStop will not request another summary.
        finishClicked = true;
        if (!needToDismiss) {
            if (this.mode.equals("Answer")) {
                mode = "Preview";
                returnState = 0;
                WlktLogger.logMicroClass("微课： 在作答模式下 点击了 完成按钮");
            }
        }
        // Only a back press can get here in "Answer", because a finish has already switched mode
        // to "Preview".
        if (this.mode.equals("Answer") && !singleQuestion) {
            WlktLogger.logMicroClass("作答模式下点击了返回按钮且不是单题此处切换至预览模式");
            if (this.submitted) {
                presenter.setSubmitEnabled(false, null);
            }
            presenter.requestSummary(PreviewModeCallback.create(this));
        } else if (!this.handlingBack) {
            handlingBack = true;
            if (this.hasEnteredAnswer) {
                WlktLogger.logMicroClass("微课： 进入过作答模式");
                if (this.returnState != 0 && !singleQuestion) {
                    exitWithAnswers(needToDismiss);
                } else {
                    presenter.requestSummary(ReturnCallback.create(this, needToDismiss));
                }
            } else {
                List<UUID> answerGuids;
                if (needToDismiss) {
                    WlktLogger.logMicroClass("微课： 未进入过作答模式 点击返回 直接返回");
                    Intent backIntent = new Intent();
                    view.setResultIntent(backIntent);
                    view.onRefresh();
                } else if (submitted) {
                    WlktLogger.logMicroClass("微课未进入过作答模式点击完成已直接返回");
                    Intent backIntent = new Intent();
                    view.setResultIntent(backIntent);
                    view.onRefresh();
                } else if ((answerGuids = getAnswerGuids()) != null) {
                    try {
                        Intent intent = new Intent();
                        List<String> loadAnswerTexts = presenter.loadAnswerTexts(answerGuids);
                        int[] indexs = new int[questionList.size()];

                        for (int i = 0; i < indexs.length; ++i) {
                            String questionGuid = questionList.get(i).getGuid().toString();
                            if (loadAnswerTexts.size() == 0) {
                                indexs[i] = 1;
                            } else {
                                indexs[i] = loadAnswerTexts.contains(questionGuid) ? 0 : 1;
                            }
                        }
                        view.setResultIntent(intent);
                        if (loadAnswerTexts.size() > 0) {
                            WlktLogger.logMicroClass("微课： 未进入过作答模式----点击完成 ----未提交--未作答数---弹出提示框");
                            showUnansweredDialog(loadAnswerTexts.size());
                        } else {
                            WlktLogger.logMicroClass("微课： 未进入过作答模式----点击完成 ----未提交--未作答数---直接退出");
                            view.onRefresh();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    WlktLogger.logMicroClass("未进入作答模式,答案列表为null退出");
                    Intent intent = new Intent();
                    view.setResultIntent(intent);
                    view.onRefresh();
                }
            }
        }
    }

    /**
     * Target of PreviewModeCallback. It resets the presenter and returns to "Preview" whatever the
     * save result was; handlingBack was not set on this path.
     */
    void resetToPreview(Boolean success, String message) {
        presenter.reset();
        mode = "Preview";
    }

    /**
     * Target of ReturnCallback. It exits once the summary save reports back, whatever its result.
     */
    void onSaveDone(boolean needToDismiss, Boolean success, String message) {
        exitWithAnswers(needToDismiss);
    }

    /**
     * The loading dialog cannot be cancelled. It is dismissed in onSubmitResult on both success and
     * failure.
     */
    private void submitNotes() {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_submission), false);
        presenter.clearFlags(false, false, SubmitResultCallback.create(this));
    }

    /**
     * On success it dismisses loading, shows a toast and posts message -1 so the handler closes
     * the screen. On failure the screen stays open and handlingBack is cleared so finish can be
     * pressed again.
     */
    void onSubmitResult(Boolean isClearFlag, String message) {
        if (isClearFlag) {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.note_submit_successfully));
            handler.sendEmptyMessage(-1);
        } else {
            WlktLogger.logMicroClass("微课界面提交笔记连接成功 提交失败");
            LoadingDialog.dismissLoading();
            handlingBack = false;
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.note_submit_failed));
        }

    }

    /**
     * @param finishNeedToDismiss true 为点击返回，false 为点击完成
     */
    private void exitWithAnswers(boolean finishNeedToDismiss) {
        // A submitted course returns the launch extras unchanged: back closes at once, and finish
        // submits notes first.
        if (submitted) {
            Intent resultIntent = new Intent();
            resultIntent.putExtras(arguments);
            view.setResultIntent(resultIntent);
            if (finishNeedToDismiss) {
                WlktLogger.logMicroClass("微课： 进入过作答模式----已提交----点击返回 ：直接关闭界面，在onStop时保存答案");
                view.onRefresh();
            } else {
                WlktLogger.logMicroClass("微课：进入过作答模式---已提交---点击完成：提交笔记到云并关闭界面");
                submitNotes();
            }
        } else {
            // Each question is marked in indexs: 0 if its guid is in the unanswered list, 1
            // otherwise, and all 1 when that list is empty. For example, questions A, B and C with
            // only B unanswered give [1, 0, 1].
            List<UUID> answerGuids = getAnswerGuids();
            if (answerGuids != null) {
                try {
                    Intent resultIntent = new Intent();
                    List<String> unansweredGuids = presenter.loadAnswerTexts(answerGuids);
                    int[] indexs = new int[questionList.size()];

                    for (int i = 0; i < indexs.length; ++i) {
                        String questionGuid = questionList.get(i).getGuid().toString();
                        if (unansweredGuids.size() == 0) {
                            indexs[i] = 1;
                        } else {
                            indexs[i] = unansweredGuids.contains(questionGuid) ? 0 : 1;
                        }
                    }

                    // indexs and the elapsed seconds are written into arguments itself, which is
                    // then copied into the result intent.
                    arguments.putIntArray("indexs", indexs);
                    arguments.putInt("useTime", getUseTime());
                    resultIntent.putExtras(arguments);
                    view.setResultIntent(resultIntent);
                    if (finishNeedToDismiss) {
                        WlktLogger.logMicroClass("微课： 进入过作答模式--未提交--点击返回：获取到了未作答试题Guid列表：" + questionList);
                        view.onRefresh();
                    } else {
                        WlktLogger.logMicroClass("微课： 进入过作答模式--未提交--点击完成：获取到了未作答试题Guid列表：" + questionList);
                        // A finish with unanswered questions asks for confirmation; with none, the
                        // screen closes.
                        if (unansweredGuids.size() > 0) {
                            showUnansweredDialog(unansweredGuids.size());
                        } else {
                            view.onRefresh();
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                WlktLogger.logMicroClass("微课： 进入过作答模式--未提交--获取答案列表是null");
                Intent resultIntent = new Intent();
                view.setResultIntent(resultIntent);
                view.onRefresh();
            }
        }

    }

    /**
     * elapsedRealtime minus the timer base in milliseconds, divided by 1000 and truncated; for
     * example, base 10000 read at 75500 gives 65.
     */
    private int getUseTime() {
        return (int) ((SystemClock.elapsedRealtime() - view.getTimer().getBase()) / 1000L);
    }

    /**
     * Dismisses any earlier dialog so only one is open. The text is the two string resources
     * around the count. Right "finish" leads to onLeaveConfirmed, and left "cancel" leads to
     * onStayConfirmed.
     */
    private void showUnansweredDialog(int unansweredCount) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        confirmDialog = new CustomAlertDialog(view.getActivity2(), false);
        confirmDialog.setTitleText(WLKTApplication.getInstance().getResources().getString(R.string.notify));
        confirmDialog.setLeftText(WLKTApplication.getInstance().getResources().getString(R.string.cancel));
        confirmDialog.setRightText(WLKTApplication.getInstance().getResources().getString(R.string.finish));
        confirmDialog.setRightTextColor(ContextCompat.getColor(WLKTApplication.getInstance(), R.color.gray));
        confirmDialog.setContent(WLKTApplication.getInstance().getResources().getString(R.string.class_test_still) + unansweredCount
                + WLKTApplication.getInstance().getResources().getString(R.string.class_test_completed));
        confirmDialog.show();
        confirmDialog.setRightListener(ExitDialogListener.create(this));
        confirmDialog.setLeftListener(StayDialogListener.create(this));
    }

    void onLeaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.onRefresh();
    }

    /**
     * Staying clears handlingBack so a later exit can start. If the exit began as a finish from
     * answer mode (returnState 0), it also restores "Answer".
     */
    void onStayConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        handlingBack = false;
        if (returnState == 0) {
            returnState = -1;
            mode = "Answer";
        }

    }

    /**
     * Inserts or updates the local record keyed by the current user id and sourceGuid. A new
     * record stores the given ids with an empty comment list and no end time. An existing record
     * has its end time set to now and any ids it lacks appended.
     */
    private void saveAnswerRecord(List<UUID> answerGuids) {
        try {
            String[] columns = new String[]{"UserId", "Guid"};
            Object[] values = new Object[]{ConfigData.getUserInfo(WLKTApplication.getInstance()).getId(), sourceGuid};
            MicroCoursewareAnswerBean record = database.findFirstByFields(columns, values);
            if (record == null) {
                record = new MicroCoursewareAnswerBean();
                SyncReceiveTeachingCaseDataListInfo examInfo = new SyncReceiveTeachingCaseDataListInfo();
                examInfo.setAnswerList(answerGuids);
                examInfo.setCommentList(new ArrayList());
                examInfo.setEndTime(null);
                try {
                    record.setAnswerInfo(JsonUtil.toJson(examInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                record.setGuid(sourceGuid);
                record.setUserId(ConfigData.getUserInfo(WLKTApplication.getInstance()).getId());
            } else {

                SyncReceiveTeachingCaseDataListInfo info = null;
                try {
                    info = JsonUtil.fromJsonType(record.getAnswerInfo()
                            , new TypeReference<SyncReceiveTeachingCaseDataListInfo>() {
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //答案列表
                List<UUID> answerList = info.getAnswerList();
                int listSize = answerList.size();
                List<UUID> unRecordAnswers = new ArrayList();
                // An id is added when the stored list is empty, or when the scan reaches the last
                // stored id without a match. Example: stored [A, B] and new [B, C]: B matches at
                // index 1 and is skipped, C misses both and is appended, giving [A, B, C].
                for (UUID uuid : answerGuids) {
                    if (listSize == 0) {
                        unRecordAnswers.add(uuid);
                    }
                    // 遍历到最后一项仍未匹配时才记为新答案
                    for (int i = 0; i < listSize && !uuid.equals(answerList.get(i)); i++) {
                        if (i == listSize - 1) {
                            unRecordAnswers.add(uuid);
                        }
                    }
                }
                info.setEndTime(DateUtils.formatDate(new Date().getTime()));
                if (unRecordAnswers.size() > 0) {
                    answerList.addAll(unRecordAnswers);
                    info.setAnswerList(answerList);
                }

                try {
                    record.setAnswerInfo(JsonUtil.toJson(info));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The result of save is only logged.
            boolean saved = database.save(record);
            try {
                WlktLogger.logMicroClass("新建答案并更新本地答案列表： save :" + saved + JsonUtil.toJson(record));
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at stop. It saves a summary only while in "Answer" and before any back or finish
     * press; the null callback means nothing follows the save.
     */
    public void saveNoteOnStop() {
        if (mode.equals("Answer") && !finishClicked) {
            WlktLogger.logMicroClass("onStop时 在作答模式下且未点击完成和返回按钮的前提下 笔记保存触发,");
            presenter.requestSummary((BiResultCallback) null);
        }
    }

    /**
     * Returns null, not an empty list, when there are no answers; callers treat null as an exit
     * without unanswered counts.
     */
    public List<UUID> getAnswerGuids() {
        List<UUID> guids = null;
        if (answers != null && answers.size() > 0) {
            guids = new ArrayList();

            for (AnswerBean answer : answers) {
                guids.add(UUID.fromString(answer.getGuid()));
            }
        }
        return guids;
    }

}
