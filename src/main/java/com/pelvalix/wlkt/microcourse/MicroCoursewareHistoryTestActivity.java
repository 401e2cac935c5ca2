/*
 * Runs a past test inside a QuestionViewFragment, with a hidden elapsed-time chronometer and a
 * smart pen link in the title bar. onCreate sets up the title bar, adds the fragment and wires the
 * back and submit buttons. The NoteSubmitPresenter is created only in onRefresh2, an interface
 * callback, so presenter stays null until that runs. Back presses, submit taps and image-picking
 * stops all go to the presenter, and the page closes through restoreState with result 200. Pen
 * data from PenViewControl is passed straight to the fragment.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.microcourse.contract.IntentHandler;
import com.pelvalix.wlkt.microcourse.contract.PagerView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.view.ToastUtil;

/**
 * 历史测试页
 */
public class MicroCoursewareHistoryTestActivity extends BaseActivity implements View.OnClickListener, PenViewControl.DataCallback, IntentHandler, QuestionViewFragment.ViewRefresher {

    private ImageView rightButtonView, titleBackView;
    private PagerView presenter;
    private QuestionViewFragment questionFragment;
    private PenViewControl playerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarFlag(true);
        setContentView(R.layout.activity_micro_courseware_history_test);
        refreshList();
        showEmptyState();
    }

    public void refreshList() {
        Bundle bundle = getIntent().getExtras();
        Chronometer titleCenterTime = super.getTitleBar().getTitleCenterTime();
        titleCenterTime.setFormat("%s");
        // The base is set back by useTime milliseconds, so the clock starts already showing that
        // elapsed time; for example, 65000 shows 01:05.
        titleCenterTime.setBase(SystemClock.elapsedRealtime() - bundle.getInt("useTime"));
        titleCenterTime.setVisibility(View.INVISIBLE);
        super.updateNetIcon(this);
        super.resetTitleBar();
        super.setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        super.getTitleBar().setRightButtonListener(this);
        // The fragment is added here, before any presenter exists.
        onRefresh();
        titleBackView = super.getBluetoothBtn();
        playerHelper = PenViewControl.getInstance();
        rightButtonView = super.getBluetoothLoadBtn();
    }

    public void showEmptyState() {
        findViewById(R.id.titleBackBtn).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // The pen helper is initialised on every resume and paired with unregisterPairingReceiver
        // in onPause.
        playerHelper.init(this, true, titleBackView, rightButtonView, true, this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //解绑笔的广播
        if (playerHelper != null) {
            playerHelper.unregisterPairingReceiver();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        QuestionViewFragment fragment = questionFragment;
        // When the page stops while the fragment is picking an image, the presenter is told to
        // load data.
        if (QuestionViewFragment.isPickingImage()) {
            presenter.loadData();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.titleBackBtn:
                onBackPressed();
                break;
            case R.id.right_btn:
                // Submitting needs a network connection; without one, only a toast is shown.
                if (AppTools.isNetworkConnected(this)) {
                    presenter.onDestroy();
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.alter_http));
                }
                break;
        }
    }

    /**
     * This does nothing and does not call super, so this override saves no instance state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        // Back never finishes the page directly; it finishes only when the presenter calls
        // restoreState.
        presenter.onPause();
    }

    private void onRefresh() {
        FragmentManager fm = getSupportFragmentManager();

        questionFragment = new QuestionViewFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        // The transaction is committed without waiting, so the fragment's views are not ready when
        // onCreate returns.
        transaction.replace(R.id.flayout_micro_courseware_test_container, questionFragment);
        transaction.commit();
    }

    @Override
    public void onRefresh2() {
        // The presenter gets this page and the fragment, then onResume starts it.
        presenter = new NoteSubmitPresenter(this, questionFragment);
        presenter.onResume();
    }

    @Override
    public void onData(String val) {
        questionFragment.showSmartPenData(val);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public Intent refresh() {
        return getIntent();
    }

    @Override
    public void restoreState(Bundle parameters) {
        // The bundle is returned with code 200, which the history page receives for request 101.
        Intent intent = new Intent();
        intent.putExtras(parameters);
        setResult(200, intent);
        finish();
    }
}
