/*
 * Shows one homework assignment for answering. onCreate reads the HomeworkInfoBean from the
 * "intentData" extra, logs entry, builds the title bar with a chronometer and a submit button, and
 * adds a QuestionViewFragment. The presenter is created only in onRefresh2. After that, lifecycle
 * callbacks drive it: onResume calls onFinish, onPause calls onSubmit, and onStop calls onClear.
 * Smart-pen text arrives through onData and is passed to the fragment. The caller gets result code
 * 12 or 11, each with the bean's sendGuid.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.HomeworkPresenter;
import com.pelvalix.wlkt.presenter.callback.ItemSelectionView;
import com.pelvalix.wlkt.ui.account.HomeworkDetailView;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.log.collect.LogCollectUtil;

/**
 * 作业练习详情
 */
public class AssignmentDetailActivity extends BaseActivity implements PenViewControl.DataCallback, HomeworkDetailView, QuestionViewFragment.ViewRefresher {

    /**
     * Assigned only in onRefresh2, yet onPause, onResume, onStop, onDestroy, the click handlers
     * and onKeyDown all dereference it, so onRefresh2 must run before any of them.
     */
    private ItemSelectionView                     presenter;
    private Button                                submitButton;
    private Chronometer                           timer;
    private QuestionViewFragment                  questionFragment;
    private ImageView rightImageView,leftImageView;
    /**
     * May be null when the extra is missing; the entry and leave log calls are then skipped.
     */
    private HomeworkInfoBean homeworkInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WlktLogger.logHomeWork("AssignmentDetailActivity onCreate");
        homeworkInfo = (HomeworkInfoBean) getIntent().getSerializableExtra("intentData");
        if (homeworkInfo != null) {
            LogCollectUtil.entryAssignment(homeworkInfo.getSendGuid(),
                    homeworkInfo.getAssignmentGuid());
        }
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_assignment_detail);
        updateNetIcon(this);
        resetTitleBar();
        getTitleBar().setBackClickListener(AssignmentDetailBackListener.create(this));
        rightImageView = getBluetoothBtn();
        leftImageView = getBluetoothLoadBtn();
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        timer = getTitleBar().getTitleCenterTime();

        submitButton = getTitleBar().getRightBtn();
        submitButton.setText(getResources().getString(R.string.submit));
        submitButton.setOnClickListener(AssignmentDetailClickListener.create(this));

        // The fragment is kept in questionFragment so refreshList and onData can reach it; commit
        // is scheduled, not run at once, so its views are not ready on return.
        FragmentManager fragmentManager = getSupportFragmentManager();
        questionFragment = new QuestionViewFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_layout_container, questionFragment);
        transaction.commit();
    }

    void onExitClick(View view) {
        presenter.onReset();
    }

    void onSubmitClick(View view) {
        // The submit button is disabled before the selected ids go to the presenter, so another
        // tap cannot start a second submit.
        setTimerRunning(false);
        presenter.showSelected(presenter.getSelectedIds());
    }

    @Override
    public void setTimerRunning(boolean running) {
        WlktLogger.logHomeWork("提交按钮状态：" + running);
        // Despite the parameter name, this toggles the submit button's enabled state; the
        // chronometer is not touched.
        submitButton.setEnabled(running);
    }

    @Override
    public QuestionViewFragment refreshList() {
        return questionFragment;
    }

    @Override
    public void showEmptyState() {
        finish();
        WlktLogger.logError("关闭");
    }

    @Override
    public void onRefresh2() {
        presenter = new HomeworkPresenter(this);
        presenter.onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pairing receiver is unregistered here and registered again through init in onResume,
        // keeping the two calls paired across pause and resume.
        presenter.onSubmit();
        PenViewControl.getInstance().unregisterPairingReceiver();
        WlktLogger.logError("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onFinish();
        // Passing this as the DataCallback routes pen input to onData and then into the fragment.
        PenViewControl.getInstance().init(this, true, rightImageView, leftImageView, true, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved.
    }

    @Override
    protected void onStop() {
        super.onStop();
        WlktLogger.logHomeWork("AssignmentDetailActivity onSaveNoteOrAnswerData");
        // The clear is skipped while finishing or while the fragment reports an image pick, so
        // answers survive a trip to the image picker.
        if (!isFinishing() && !QuestionViewFragment.isPickingImage()) {
            presenter.onClear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WlktLogger.logHomeWork("AssignmentDetailActivity onStart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (homeworkInfo != null) {
            // Reports the presenter's count together with the send id when the screen is
            // destroyed.
            LogCollectUtil.leaveAssignment(homeworkInfo.getSendGuid(), presenter.getCount());
        }
        WlktLogger.logHomeWork("AssignmentDetailActivity onDestroy");
    }

    @Override
    public void onData(String info) {
        questionFragment.showSmartPenData(info);
    }

    @Override
    public HomeworkInfoBean refresh() {
        return homeworkInfo;
    }

    @Override
    public void showHomework(HomeworkInfoBean bean) {
        Intent intent = new Intent();
        intent.putExtra("sendGuid", bean.getSendGuid());
        // Code 12 is only recorded; the screen stays open, and the caller sees it once this
        // activity finishes.
        setResult(12, intent);
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showHomeworkAnswer(HomeworkInfoBean bean) {
        Intent intent = new Intent();
        intent.putExtra("sendGuid", bean.getSendGuid());
        // Code 11 is followed by showEmptyState, which finishes the activity, so the list screen's
        // onActivityResult receives 11 with the sendGuid.
        setResult(11, intent);
        LoadingDialog.dismissLoading();
        showEmptyState();
    }

    @Override
    public AlertDialog.Builder onRefresh() {
        return new AlertDialog.Builder(this);
    }

    @Override
    public Chronometer getTimer() {
        return timer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the presenter's reset, and super.onKeyDown is skipped, so the default
        // back handling does not start and the activity does not close by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onReset();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
