/*
 * Runs a handwriting-note question page through its PagerView lifecycle callbacks. On resume it
 * reads the cached question list and answer and sets up the DataPresenter taken from the fragment,
 * then renders the questions. On pause and destroy it asks that presenter to save or submit, and
 * once that finishes it posts a message to a Handler, which passes the launching extras to the
 * view's restoreState. The saved flag ties these paths together: onPause and a successful submit
 * set it, and loadData skips its own summary request once it is set.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.microcourse.contract.IntentHandler;
import com.pelvalix.wlkt.microcourse.contract.PagerView;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class NoteSubmitPresenter implements PagerView {

    private IntentHandler view;
    private DataPresenter questionPresenter;
    private Intent intent;
    private Bundle extras;
    private String sourceGuid;
    private int questionIndex;
    /**
     * Becomes true in onPause and after a successful submit, and never goes back to false;
     * loadData checks it so it does not ask for a second summary.
     */
    private boolean saved = false;

    /**
     * The view's refresh() supplies the launching intent, and its extras supply the source guid
     * and the question index used later in onResume.
     */
    public NoteSubmitPresenter(IntentHandler view, QuestionViewFragment content1) {
        this.view = view;
        this.questionPresenter = content1.getViewModel();

        //获取从上个界面传递过来的数据
        intent = this.view.refresh();
        extras = this.intent.getExtras();

        sourceGuid = extras.getString("sourceGuid");
        questionIndex = extras.getInt("mNQuestionBeanItemIndex");
    }

    @Override
    public void onResume() {
        // Every failure branch below shows the same exception_parameter toast: a missing intent,
        // missing extras, a null question list or an empty question list.
        if (this.intent == null) {
            ToastUtil.showToast(WLKTApplication.getInstance(),
                    WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
        } else {
            if (extras != null) {

                //获取习题信息
                List<NQuestionBean> nQuestionBeanList = new ArrayList<NQuestionBean>();
                // If the cached JSON cannot be parsed, the IOException is printed and the list
                // stays the empty one created above, so the empty-list toast is shown instead of a
                // page.
                String questionStr = CacheUtil.getString("IntentQuestionDataTag");
                try {
                    nQuestionBeanList = JsonUtil.fromJsonType(questionStr,
                            new TypeReference<List<NQuestionBean>>() {
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (nQuestionBeanList != null) {
                    if (nQuestionBeanList.size() > 0) {
                        // Only the one cached answer is wrapped in a list, so the answer map built
                        // below can hold at most that one entry.
                        AnswerBean answerBean = (AnswerBean) CacheUtil.get("answerStr");
                        List<AnswerBean> answerBeanList = new ArrayList<>();
                        answerBeanList.add(answerBean);
                        questionPresenter.setTitle("Handwriting");
                        // The question index is recorded only when it is not negative.
                        if (questionIndex >= 0) {
                            questionPresenter.recordAnswer(answerBean.getQuestionGuid(), questionIndex);
                        }
                        questionPresenter.setAutoSave(false);
                        // sourceGuid must be in UUID text form, because UUID.fromString throws
                        // IllegalArgumentException for anything else.
                        questionPresenter.selectQuestion(UUID.fromString(sourceGuid));

                        // The same guid is passed as the source for the list, and the completion
                        // callback always runs resetView whatever code it reports.
                        questionPresenter.renderQuestionList(this.sourceGuid,
                                3,
                                nQuestionBeanList,
                                QuestionAnswerConverter.buildAnswerInterfaceMap(nQuestionBeanList, answerBeanList),
                                (code, s) -> {
                                    resetView(code, s);
                                });
                    } else {
                        ToastUtil.showToast(WLKTApplication.getInstance(),
                                WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
                    }
                } else {
                    ToastUtil.showToast(WLKTApplication.getInstance(),
                            WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
                }
            } else {
                ToastUtil.showToast(WLKTApplication.getInstance(),
                        WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
            }
        }
    }

    /**
     * Turns off the submit, progress, saving, confirm and loading flags and turns the permission
     * check on; code and s are ignored.
     */
    void resetView(Integer code, String s) {
        questionPresenter.setSubmitEnabled(false, null);
        questionPresenter.updateProgress(false, null);
        questionPresenter.toggleSaving(false, null);
        questionPresenter.confirmSubmit(false, null);
        questionPresenter.showLoading(false, null);
        questionPresenter.checkPermission(true, null);
    }

    @Override
    public void onPause() {
        // The flag is set before the request starts, so a loadData call that arrives while the
        // summary is still pending does not ask again.
        saved = true;
        questionPresenter.requestSummary((aBoolean, s) -> onSaveComplete(aBoolean, s));

    }

    /**
     * The save result is ignored, so the view is restored whether the save worked or failed.
     */
    void onSaveComplete(Boolean aBoolean, String s) {
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void onDestroy() {
        // The loading dialog stays up until onSubmitResult dismisses it on either outcome.
        LoadingDialog.showLoading(WLKTApplication.getInstance(),
                WLKTApplication.getInstance().getResources().getString(R.string.micro_courseware_submission), false);
        questionPresenter.clearFlags(false, false, (aBoolean, s) -> onSubmitResult(aBoolean, s));

    }

    /**
     * Only on success is saved set and the restore message posted; on failure the dialog is closed
     * and a toast is shown, but the view is not restored.
     */
    void onSubmitResult(Boolean aBoolean, String s) {
        if (aBoolean) {
            //微课统计页面提交笔记成功
            WlktLogger.logMicroClass("微课统计界面提交笔记成功");
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getInstance(),
                    WLKTApplication.getInstance().getResources().getString(R.string.note_submit_successfully));
            saved = true;
            handler.sendEmptyMessage(-1);
        } else {
            //微课统计页面提交笔记失败
            LoadingDialog.dismissLoading();
            WlktLogger.logMicroClass("微课统计界面提交笔记连接成功 提交失败");
            ToastUtil.showToast(WLKTApplication.getInstance(),
                    WLKTApplication.getInstance().getResources().getString(R.string.note_submit_failed));
        }
    }

    @Override
    public void loadData() {
        WlktLogger.logError("onStop时 笔记保存触发");
        // Asks for a summary with no callback, so nothing is posted to the handler from here.
        if (!saved) {
            questionPresenter.requestSummary((BiResultCallback<Boolean, String>) null);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the presenter. Message -1 is the only one handled, and it hands the original extras back to
     * the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    view.restoreState(extras);
                    break;
                default:
                    break;
            }
        }
    };
}
