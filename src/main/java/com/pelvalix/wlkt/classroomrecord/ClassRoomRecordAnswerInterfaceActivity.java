/*
 * Shows a classroom test record's questions and answers in one QuestionViewFragment and forwards
 * smart-pen data to it. onCreate reads the TestRecordBean cached under "TestRecordBean". refresh()
 * then sets the title from the use time, wires buttons, logs an open event, starts the elapsed
 * clock and attaches the fragment. The presenter is created only in onRefresh2, with the fragment
 * and the launching Intent. onClick, onStop, onKeyDown and onDestroy all call the presenter, so
 * onRefresh2 must have run before them. onDestroy logs a close event with the seconds spent and
 * whether the question info is finished.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.classroomrecord.view.ClassRecordView;
import com.pelvalix.wlkt.classroomrecord.view.EmptyStateView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import java.io.IOException;

/**
 * 课堂记录题目答案界面
 */
public class ClassRoomRecordAnswerInterfaceActivity extends BaseActivity implements View.OnClickListener, EmptyStateView, PenViewControl.DataCallback, QuestionViewFragment.ViewRefresher {

    private ImageView leftImageView;
    private ImageView rightImageView;

    private QuestionViewFragment questionFragment;

    private ClassRecordView presenter;
    private long startTime;
    private TestRecordBean testRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarFlag(true);
        setContentView(R.layout.activity_classroom_record_answer_interface);
        // refresh() and onDestroy dereference this, so the cache must hold the record when the
        // page opens.
        testRecord = (TestRecordBean) CacheManager.getInstance(this).getAsObject("TestRecordBean");
        try {
            WlktLogger.logClassroomRecord("获取测试记录详情：" + JsonUtil.toJson(testRecord));
        } catch (IOException e) {
            e.printStackTrace();
        }
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void refresh() {
        // The title is set only when a use time exists; otherwise it keeps its default.
        if (testRecord.getUseTime() != null) {
            setTitleText(DateUtils.formatDuration(testRecord.getUseTime().intValue()));
        }
        findViewById(R.id.titleBackBtn).setOnClickListener(this);
        super.updateNetIcon(this);
        super.resetTitleBar();
        leftImageView = getBluetoothBtn();
        rightImageView = getBluetoothLoadBtn();
        LogCollectUtil.classroomTestRecordOpen(testRecord.getGuid(), testRecord.getSubjectCode());
        // elapsedRealtime is monotonic, so the duration logged in onDestroy is unaffected by
        // wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        super.setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        super.getTitleBar().setRightButtonListener(this);
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        PenViewControl.getInstance().init(this, true, leftImageView, rightImageView, true, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();

    }

    @Override
    public void onDestroy() {
        DataPresenter questionInfo = presenter.getQuestionInfo();
        // Passed is 1 only when question info exists and reports finished; a null info counts as
        // not passed.
        int passed = questionInfo != null && questionInfo.isFinished() ? 1 : 0;
        // Integer division truncates, so 95,900 ms gives 95 seconds.
        int elapsedTime = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        LogCollectUtil.classroomTestRecordClose(testRecord.getGuid(), testRecord.getSubjectCode(), elapsedTime, passed == 1);
        super.onDestroy();
    }

    public void refreshList() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment itself. Reusing it avoids
        // stacking a second copy in the container.
        Fragment existing = fm.findFragmentById(R.id.frame_layout_container);
        if (existing instanceof QuestionViewFragment) {
            questionFragment = (QuestionViewFragment) existing;
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds a new fragment unless one was restored; refresh() calls this once.
        questionFragment = new QuestionViewFragment();
        transaction.add(R.id.frame_layout_container, questionFragment).commit();
    }

    @Override
    public void showEmptyState() {
        finish();
    }

    @Override
    public void onRefresh2() {
        // The presenter receives the fragment, so refreshList must already have set
        // questionFragment.
        presenter = new ClassRoomRecordAnswerPresenter(this, questionFragment, getIntent());
        presenter.hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackBtn:
                presenter.showEmpty();
                break;
            case R.id.right_btn:
                if (!AppTools.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
                } else if (testRecord.getmAnswerBean() == null || testRecord.getmAnswerBean().size()== 0) {
                    finish();
                } else {
                    presenter.showError();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading call happens only for the "Answer" snapshot, and only when the page is not
        // finishing and the fragment is not picking an image.
        if (presenter.getSnapshotId().equals("Answer")) {
            if (!this.isFinishing() && !QuestionViewFragment.isPickingImage()) {
                presenter.showLoading();
            }
        }
    }

    @Override
    public void onData(String data) {
        // Pen data is passed straight to the fragment for display.
        questionFragment.showSmartPenData(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to presenter.showEmpty, the same path as the title back button, and
        // super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.showEmpty();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
