/*
 * Shows a prompt window that fills the screen width and is as tall as its content. An animated
 * finger points at the rob button: pressing it passes the HandUpBean from the intent to the
 * presenter, and cancel closes the window. The RobAnswerPresenter, held as HandUpView, is started
 * once the bean and views are ready and stopped in onDestroy. onRefresh2, from PenConnectionView,
 * cancels the animation and closes the screen.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.HandUpBean;
import com.pelvalix.wlkt.presenter.RobAnswerPresenter;
import com.pelvalix.wlkt.presenter.callback.HandUpView;
import com.pelvalix.wlkt.ui.account.PenConnectionView;
import com.pelvalix.wlkt.util.WlktLogger;

import static com.pelvalix.wlkt.util.WlktLogger.logClassTest;

public class RobAnswerActivity extends BaseActivity implements View.OnClickListener, PenConnectionView {

    private TextView cancelView;
    private TextView robView;
    private ImageView fingerView;
    private TranslateAnimation fingerAnimation;

    private HandUpBean handUpBean;

    private HandUpView presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_rob_answer);
        // The soft keyboard stays hidden while the prompt is shown.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The bean and the views are set up before the presenter is created and started.
        refresh();
        refreshList();
        presenter = new RobAnswerPresenter(this);
        onRefresh();
    }

    private void refresh() {
        // The intent must carry a HandUpBean under start_hands_up; it is logged right away, so it
        // is dereferenced here.
        handUpBean = (HandUpBean) getIntent().getSerializableExtra("start_hands_up");
        WlktLogger.logError("mHandUpBean===" + handUpBean.toString());
    }

    private void onRefresh() {
        presenter.onStart();
    }

    public void refreshList() {
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        robView = (TextView) findViewById(R.id.qiangda_tv);
        fingerView = (ImageView) findViewById(R.id.finger_img);

        cancelView.setOnClickListener(this);
        robView.setOnClickListener(this);
        showEmptyState();
    }

    public void showEmptyState() {
        // Moves the finger from 10 px above its place to 10 px below it in 1000 ms. REVERSE with a
        // repeat count of 3 gives four passes (down, up, down, up), about 4000 ms in all.
        fingerAnimation = new TranslateAnimation(0, 0, -(10), (10));
        fingerAnimation.setDuration(1000);
        fingerAnimation.setRepeatMode(Animation.REVERSE);
        fingerAnimation.setRepeatCount(3);
        fingerView.setAnimation(fingerAnimation);
        fingerAnimation.start();
    }

    @Override
    public void onRefresh2() {
        WlktLogger.logClassTest("RobAnswerActivity finishActivity");
        // The animation is cancelled before finish, and onDestroy cancels it again.
        if (fingerAnimation != null) {
            fingerAnimation.cancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logClassTest("RobAnswerActivity onDestroy");
        if (fingerAnimation != null) {
            fingerAnimation.cancel();
        }
        // presenter.onStop runs only if the presenter was created.
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv://取消
                finish();
                break;
            case R.id.qiangda_tv://抢答
                // Passes the bean read in onCreate; the screen stays open after this call.
                presenter.onHandUp(handUpBean);
                break;
            default:
                break;
        }

    }
}
