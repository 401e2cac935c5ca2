/*
 * Runs one answer screen for a classroom record on a DataPresenter taken from the question
 * fragment. hideLoading must run first: it loads the cached test record, renders its questions and
 * registers callbacks, and showEmpty and updateButtons later read that record. The mode string
 * goes from empty to "Answer" when answering finishes and to "Preview" after a reset. Save, upload
 * and load results arrive through adapter classes that call the package-private on... methods.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Intent;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.classroomrecord.view.ClassRecordView;
import com.pelvalix.wlkt.classroomrecord.view.EmptyStateView;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class ClassRoomRecordAnswerPresenter implements ClassRecordView {
    private final Intent intent;
    /**
     * Empty until onAnswerFinished sets "Answer"; it becomes "Preview" after each reset and is
     * what getSnapshotId returns.
     */
    private String mQuestionViewMode= "";
    private DataPresenter mClassTestFragmentControl;
    /**
     * False only from onAnswerFinished until the next showEmpty; onSaveResult resets the view only
     * while it is true.
     */
    private boolean isManualComplete=true;
    private EmptyStateView view;
    private TestRecordBean testRecord;

    public ClassRoomRecordAnswerPresenter(EmptyStateView answerInterfaceView, QuestionViewFragment detailControl, Intent detailIntent) {
        view = answerInterfaceView;
        mClassTestFragmentControl = detailControl.getViewModel();
        intent = detailIntent;
    }

    @Override
    public void showEmpty() {
        WlktLogger.logDebug("mQuestionViewMode="+mQuestionViewMode);
        isManualComplete = true;
        // Answer mode with recorded answers runs the save and leaves the reset to onSaveResult;
        // with none it resets at once. Any other mode, including the initial empty one, shows the
        // empty state.
        if (mQuestionViewMode.equals("Answer")) {
            WlktLogger.logDebug("mQuestionViewMode=="+mQuestionViewMode);
            if (testRecord.getmAnswerBean() != null  && testRecord.getmAnswerBean().size() != 0) {
                showLoading();
            } else {
                mClassTestFragmentControl.reset();
                mQuestionViewMode = "Preview";
            }
        }else {
            WlktLogger.logDebug("mQuestionViewMode=11="+mQuestionViewMode);
            view.showEmptyState();
        }
    }

    @Override
    public void showLoading() {
        WlktLogger.logDebug("mClassTestFragmentControl="+mClassTestFragmentControl);
        if (mClassTestFragmentControl != null){
            // The result returns through SaveStatusCallback to onSaveResult.
            mClassTestFragmentControl.requestSummary(SaveStatusCallback.of(this));
        } else {
            ToastUtil.showToast(WLKTApplication.getInstance(),WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_failed));
        }
    }

    @Override
    public void showError() {
        LoadingDialog.showLoading(WLKTApplication.getInstance(),WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_submit_ing),false);
        if (mClassTestFragmentControl != null) {
            // The loading dialog shown above is dismissed in onUploadResult, reached through
            // UploadResultCallback.
            mClassTestFragmentControl.clearFlags(false,false,UploadResultCallback.of(this));
        } else {
            ToastUtil.showToast(WLKTApplication.getInstance(),WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_yun_failed));
        }
    }

    @Override
    public DataPresenter getQuestionInfo() {
        return mClassTestFragmentControl;
    }

    @Override
    public String getSnapshotId() {
        return mQuestionViewMode;
    }

    /**
     * The status is unboxed, so it must be non-null. The reset to preview follows whether the save
     * succeeded or failed, provided showEmpty started it in Answer mode.
     */
    void onSaveResult(Boolean invokeResultOfBoolean, String msg) {
        WlktLogger.logClassroomRecord("本地保存状态："+invokeResultOfBoolean);
        if (invokeResultOfBoolean) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_success));
        } else {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_failed));
        }
        if (mClassTestFragmentControl != null) {
            if (isManualComplete) {
                if (mQuestionViewMode.equals("Answer")) {
                    mClassTestFragmentControl.reset();
                    mQuestionViewMode = "Preview";
                }
            }
        }
    }

    /**
     * Called when rendering reports back; only code 100 runs updateButtons, and any other code
     * leaves the buttons untouched. The code is unboxed, so null is not allowed.
     */
    void onLoadFinished(Integer code, String msg) {
        WlktLogger.logQuestionDetail("ClassRoomRecordAnswerInterfacePresenter 加载答题控件结束: 时间" + new Timestamp(System.currentTimeMillis()));
        if (100 == code) {
            updateButtons();
        }
    }

    void onAnswerFinished(String msg) {
        isManualComplete = false;
        mQuestionViewMode = "Answer";
    }


    /**
     * Success replaces the answer view with the empty state; failure keeps it and only shows a
     * toast and a log entry.
     */
    void onUploadResult(Boolean invokeResultOfBoolean, String msg) {
        WlktLogger.logDebug("invokeResultOfBoolean="+invokeResultOfBoolean + " msg:" + msg);
        LoadingDialog.dismissLoading();
        if (invokeResultOfBoolean) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_yun_success));
            view.showEmptyState();
        } else {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_save_yun_failed));
            WlktLogger.logClassroomRecord("笔记上云失败");
        }
    }

    /**
     * Submit, saving and answer refresh are disabled on every call; testRecord must already be set
     * by hideLoading.
     */
    public void updateButtons() {
        if (mClassTestFragmentControl != null) {
            mClassTestFragmentControl.setSubmitEnabled(false, null);
            mClassTestFragmentControl.toggleSaving(false, null);
            mClassTestFragmentControl.refreshAnswers(false, null);
            // the answer button is only offered when answers exist
            if (testRecord.getmAnswerBean() != null &&  testRecord.getmAnswerBean().size() != 0) {
                mClassTestFragmentControl.updateProgress(true, null);
            } else {
                mClassTestFragmentControl.updateProgress(false, null);
            }
        }
    }

    @Override
    public void hideLoading() {
        WlktLogger.logInfoWithLocation("开始加载答题控件");
        // Without the launching intent nothing is rendered and testRecord stays unset.
        if (intent == null) {
            ToastUtil.showToast(WLKTApplication.getInstance(),WLKTApplication.getInstance().getResources().getString(R.string.exception_parameter));
            return;
        }
        // Both values come from the app cache under fixed keys; the record's id, turned into a
        // string, and its question list drive rendering.
        testRecord = (TestRecordBean) CacheManager.getInstance(WLKTApplication.getInstance()).getAsObject("TestRecordBean");
        Map map = (Map) CacheManager.getInstance(WLKTApplication.getInstance()).getAsObject("GuidList");
        String nuid = String.valueOf(testRecord.getGuid());
        List<NQuestionBean> questions  = testRecord.getnQuestionBean();
        mClassTestFragmentControl.setTitle("Handwriting");
        // Registered before rendering; its onFinish switches this presenter to Answer mode.
        mClassTestFragmentControl.onTextLoaded(AnswerFinishCallback.of(this));
        mClassTestFragmentControl.setAutoSave(true);
        WlktLogger.logQuestionDetail("答题控件开始: 时间" + new Timestamp(System.currentTimeMillis()));
        // Completion is reported through LoadFinishCallback into onLoadFinished.
        mClassTestFragmentControl.renderQuestionList(nuid, 4, questions, map, LoadFinishCallback.of(this) );
    }
}
