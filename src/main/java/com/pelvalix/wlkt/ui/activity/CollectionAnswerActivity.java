/*
 * Answer-detail screen for a mistake or collection question. It titles itself from the cached
 * "CollectionStatistics" bean and places a QuestionViewFragment in its container. When that
 * fragment asks for a refresh, it creates an ErrorQuestionPresenter, and it forwards smart-pen
 * data to the fragment. Two click flags tell whether the screen is left through Back or the right
 * button, so a pause caused by anything else can call setVisible(false) on the presenter.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.ErrorQuestionPresenter;
import com.pelvalix.wlkt.presenter.callback.LoadingView;
import com.pelvalix.wlkt.ui.account.RetryView;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;
import com.pelvalix.wlkt.util.CacheUtil;

/**
 *
 * 错题收藏本的作答详情
 */

public class CollectionAnswerActivity extends BaseActivity implements View.OnClickListener,
        PenViewControl.DataCallback, RetryView, QuestionViewFragment.ViewRefresher {

    /**
     * Together with rightClicked, set by the click and key handlers and cleared on resume. onPause
     * reads them.
     */
    private boolean backClicked = false;
    private boolean rightClicked = false;

    private boolean isBackClicked() {
        return backClicked;
    }
    private boolean isRightClicked() {
        return rightClicked;
    }

    /**
     * Always sets both flags, so at most one leave reason is recorded.
     */
    private void setClickFlags(boolean backClicked, boolean rightClicked) {
        this.backClicked = backClicked;
        this.rightClicked = rightClicked;
    }

    private ImageView bluetoothBtn;
    private ImageView bluetoothLoadBtn;
    private QuestionViewFragment questionFragment;

    /**
     * Null until onRefresh2 runs. The pause, click, key and destroy handlers call it.
     */
    private LoadingView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because BaseActivity passes the flag to the TitleBar it
        // builds there.
        setTitleBarFlag(true);
        setContentView(R.layout.activity_answer_interface);

        initView();
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // 蓝牙图标
        bluetoothBtn = getBluetoothBtn();
        bluetoothLoadBtn = getBluetoothLoadBtn();
        // A missing cache entry falls back to the "others" title text.
        ErrorOrCollectionBean bean = (ErrorOrCollectionBean) CacheUtil.get("CollectionStatistics");

        String theOtherTitle = getTextById(R.string.mistakes_collection_others);
        super.setTitleText(bean != null ? bean.getSubjectName() : theOtherTitle);

        super.setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        findViewById(R.id.titleBackBtn).setOnClickListener(this);
        super.getTitleBar().setRightButtonListener(this);

        super.updateNetIcon(CollectionAnswerActivity.this);
        super.resetTitleBar();

        showQuestionFragment();
    }


    /**
     * show question view
     */
    private void showQuestionFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new fragment replaces the container's content without a back-stack entry.
        questionFragment = new QuestionViewFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout_container, questionFragment);
        transaction.commit();
    }

    /**
     * 详情初始化
     */
    @Override
    public void onRefresh2() {
        // 请求错题详情
        presenter = new ErrorQuestionPresenter(this, questionFragment);
        presenter.onShow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重置标志
        setClickFlags(false, false);

        // 注册
        PenViewControl.getInstance().init(this, true, bluetoothBtn, bluetoothLoadBtn, true, this);
    }

    @Override
    protected void onPause() {
        // 解注册
        PenViewControl.getInstance().unregisterPairingReceiver();

        if (!isBackClicked() && !isRightClicked()) {
            // 非 点击右上角确定按钮 或 返回 两种情况退出则暂停处理
            if (!QuestionViewFragment.isPickingImage()) {
                presenter.setVisible(false);
            }
        }

        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.titleBackBtn:
                setClickFlags(true, false);
                // Back and the right button only record the reason and call the presenter. Neither
                // calls finish() here.
                presenter.setVisible(true);
                break;

            // 点击右上角确定按钮
            case R.id.right_btn: {
                setClickFlags(false, true);
                presenter.onHide();

                break;
            }

            default:
                break;
        }
    }

    /**
     * Neither super nor any state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态

    }

    @Override
    public void onData(String data) {
        questionFragment.showSmartPenData(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // Back records the reason and calls presenter.setVisible(true). It returns false without
        // calling super, so the default Back handling is not started. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setClickFlags(true, false);
            presenter.setVisible(true);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before BaseActivity's onDestroy runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        // Finishes unless the activity is already finishing, so finish() is not called twice.
        if (!isFinishing()) {
            finish();
        }
    }
}
