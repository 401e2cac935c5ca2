/*
 * Hosts a classroom screen-share view and hands its lifecycle to a ScreenPushController. onCreate
 * hides the title bar, inflates the layout and looks up the ScreenShareView. It then builds the
 * presenter and a QuestionLayerStore wrapping that view, passes the launch intent to the presenter
 * and initializes it. Later intents, resume, stop and destroy are each forwarded to the presenter
 * while it is non-null, and the presenter can close the screen through refreshList.
 */
package com.pelvalix.wlkt.screenpush;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.screenpush.contract.FinishableHost;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.screenpush.contract.ScreenPushController;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.WlktLogger;
import com.brirono.eastedu.questionview.ScreenShareView;

public class ClassroomScreenShareActivity extends BaseActivity implements FinishableHost {
    private ScreenPushController presenter;
    private ScreenShareView screenShareView;
    private QuestionLayerStore screenShareController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBarShown(false);

        setContentView(R.layout.activity_classroom_screen_share);

        // The view must be looked up first, because onRefresh2 passes screenShareView into the
        // QuestionViewPresenter; swapping these two calls would hand it null.
        showEmptyState();
        onRefresh2();
    }

    private void showEmptyState() {
        WlktLogger.logClassTestDetail(" initView");

        screenShareView = (ScreenShareView) findViewById(R.id.screen_share_view);
    }

    private void onRefresh2() {
        presenter = new ScreenSharePresenterBusiness(this);
        // The controller is built before handleIntent because handleIntent takes it as an
        // argument.
        screenShareController = new QuestionViewPresenter(this, screenShareView, ActivityClickListener.create(this));
        presenter.handleIntent(screenShareController, getIntent());
        presenter.initialize(this);
    }

    void onShareClick(View view) {
        presenter.resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the launch one.
        setIntent(intent);
        WlktLogger.logClassTestDetail(" onNewIntent");
        // The presenter is null once onDestroy has run, so this check skips intents that arrive
        // after teardown.
        if (presenter != null) {
            presenter.handleIntent(screenShareController, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        WlktLogger.logClassTest(" onResume");
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        WlktLogger.logClassTest(" onStop");
        if (presenter != null) {
            presenter.pause();
        }
    }

    // Key presses (including back) are swallowed while the screen is being shared
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WlktLogger.logClassTest(" onDestroy");

        // The presenter is released and nulled before the controller is destroyed, and nulling
        // both lets the checks skip them if this code runs again.
        if (presenter != null) {
            presenter.finish();
            presenter.attach(this);
            presenter = null;
        }

        if (screenShareController != null) {
            screenShareController.destroy();
            screenShareController = null;
        }

    }

    @Override
    public void refreshList() {
        WlktLogger.logClassTestDetail(" finishActivity");
        // This avoids calling finish a second time when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }
}
