/*
 * Drives one collected-question practice screen. The question bean and the saved answer map are
 * read from CacheUtil under the two keys, and the fragment's view model renders the question and
 * handles submission. onShow renders the single question behind a loading dialog. setVisible calls
 * requestSummary through NoteSaveCallback, and onHide submits through SubmitCallback; both
 * callbacks return to this presenter to show a toast and refresh the list. Open and close events,
 * with time spent, are logged through LogCollectUtil.
 */
package com.pelvalix.wlkt.presenter;

import android.os.SystemClock;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.presenter.callback.LoadingView;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.account.RetryView;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ErrorQuestionPresenter extends MessageHelper implements LoadingView {

    /**
     * Callers must store the bean under this key before construction, and the answer map under the
     * next key before onShow; both keys are namespaced with this class's name.
     */
    public final static String COLLECTION_BEAN_KEY = ErrorQuestionPresenter.class.getName() + "-CollectionBean";
    public final static String ANSWER_MAP_KEY = ErrorQuestionPresenter.class.getName() + "-answerInterfaceDataBeanMap";

    private final RetryView view;
    private final DataPresenter business;
    private final CollectionBean collectionBean;

    /**
     * Monotonic start time from elapsedRealtime, so the duration logged in onDestroy is not
     * affected by wall-clock changes.
     */
    private final long openTime;

    public ErrorQuestionPresenter(RetryView view, QuestionViewFragment child) {
        super(WLKTApplication.getInstance());
        this.view = view;
        this.business = child.getViewModel();
        this.collectionBean = (CollectionBean) CacheUtil.get(COLLECTION_BEAN_KEY);
        this.openTime = SystemClock.elapsedRealtime();

        if (collectionBean != null) {
            LogCollectUtil.errorQuestionOpen(collectionBean.getAnswerGuid(), collectionBean.getSubjectCode());
        }
    }

    @Override
    public void onShow() {
        WlktLogger.logCollection("开始加载答题控件");
        if (business == null) {
            // The exception is only created to be logged, not thrown, so onShow returns without
            // rendering.
            NullPointerException e = new NullPointerException("classTestFragmentPresenterBusiness == null");
            WlktLogger.logCollectionException(e);
        } else if (collectionBean == null) {
            WlktLogger.logCollection("答题控件加载失败");
            ToastUtil.showToast(context, getString3(R.string.exception_parameter));
        } else {
            // String.valueOf turns a null question id into the text "null".
            String questionGuid = String.valueOf(collectionBean.getQuestionGuid());

            Map scapAnswerData = (Map) CacheUtil.get(ANSWER_MAP_KEY);
            // ErrorDialogCallback, passed below, is what dismisses this dialog when it is invoked.
            LoadingDialog.showLoading(context, "数据加载中");
            // singletonList gives an immutable one-element list holding the cached question.
            List questionDataBeanList = Collections.singletonList(collectionBean.getQuestionBean());
            business.setTitle("Handwriting");
            business.selectQuestion(collectionBean.getSourceGuid());
            business.renderQuestionList(questionGuid, 5,
                    questionDataBeanList, scapAnswerData, ErrorDialogCallback.getInstance());
        }
    }

    @Override
    public void setVisible(boolean isVisibleToUser) {
        if (business != null) {
            // isVisibleToUser travels into the callback as finishOnSave and later decides whether
            // the list refreshes.
            business.requestSummary(NoteSaveCallback.create(this, isVisibleToUser));
        }
    }

    /**
     * Reached only through NoteSaveCallback, which setVisible creates only when business is
     * non-null. The toast shows only if business reports it is finished, and a null code counts as
     * failure.
     */
    void onNoteSaved(boolean finishOnSave, Boolean code, String msg) {
        if (business.isFinished()) {
            ToastUtil.showToast(context, getString3(code != null && code ? R.string.note_saved_successfully : R.string.note_saved_failed));
        }

        if (view != null && finishOnSave) {
            view.refreshList();
        }
    }

    @Override
    public void onHide() {
        if (business != null && context != null) {
            // Without a network connection nothing is submitted and no loading dialog is shown.
            if (!AppTools.isNetworkConnected(context)) {
                ToastUtil.showToast(context, "网络未连接，请检查网络");
            } else {
                LoadingDialog.showLoading(context, context.getResources().getString(R.string.data_submitting));
                // SubmitCallback brings the result back to onSubmitted, which dismisses this
                // dialog.
                business.clearFlags(false, false, SubmitCallback.create(this));
            }
        }
    }

    void onSubmitted(Boolean code, String msg) {
        LoadingDialog.dismissLoading();
        // A null code counts as a failed submit.
        if (code != null && code) {
            ToastUtil.showToast(context, getString3(R.string.note_submit_successfully));
        }

        // The list refreshes after both success and failure.
        if (view != null) {
            view.refreshList();
        }
    }

    @Override
    public void onDestroy() {
        if (collectionBean != null) {
            final boolean done = business != null && business.isFinished();
            // Elapsed milliseconds are truncated to whole seconds, so 90,500 ms logs 90. done is
            // false when business is null.
            final int spendTime = (int) ((SystemClock.elapsedRealtime() - openTime) / 1000L);
            LogCollectUtil.errorQuestionClose(collectionBean.getAnswerGuid(), collectionBean.getSubjectCode(), spendTime, done);
        }
    }
}
