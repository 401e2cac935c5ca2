/*
 * Base screen for the app's activities. Its setContentView wraps the subclass layout in a
 * RelativeLayout, with an optional TitleBar on top and a hidden token prompt laid over the rest,
 * and it records the activity with WLKTApplication. On each resume it re-registers the
 * token-invalid listener, and that listener shows the prompt, from which the user can cancel or
 * log in again through LoginPresenter. It also hides the keyboard when the user taps outside the
 * focused EditText, and it keeps the title bar's network icon current through a once-registered
 * NetChangeReceiver and a repeating 90-second timer. Subclasses must call setTitleBarShown and
 * setTitleBarFlag before setContentView, and must call setContentView before onResume, because
 * those steps read the flags and create the views that later calls use.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.presenter.LoginPresenter;
import com.pelvalix.wlkt.receiver.NetChangeReceiver;
import com.pelvalix.wlkt.util.ResultListener;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.TokenNotCanUseNotifyView;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.Utils;

/**
 *
 * 基础activity
 */

public class BaseActivity extends FragmentActivity implements ResultListener {

    /**
     * Created by setContentView only when the title bar is shown, or by initNetButton. The title
     * helpers below dereference it.
     */
    private TitleBar titleBar;
    /**
     * Swapped between the online and unline images by the network methods. It is taken from the
     * title bar when it is unset.
     */
    private ImageView netBtn;

    /**
     * token失效弹框
     */
    private TokenNotCanUseNotifyView tokenNotCanUseView;

    /**
     * 网络变化广播接收者
     */
    private NetChangeReceiver netChangeReceiver;

    /**
     * token失效监听
     */
    private Utils.OnTokenNotCanUseListener tokenListener = this::handleTokenInvalid;

    /**
     * 点击关闭token失效弹框
     */
    private View.OnClickListener closeClickListener = this::onCancelLoginClick;

    /**
     * 点击登录
     */
    private View.OnClickListener loginClickListener = this::onReloginClick;

    /**
     * token失效
     */
    void handleTokenInvalid() {
        // A finishing activity only logs, so the flag is not stored and the prompt is not shown on
        // a screen that is going away.
        if (isFinishing()) {
            WlktLogger.logError("BaseActivity isFinishing");
        } else {
            WlktLogger.logNormal("BaseActivity 收到token失效通知");
            // Stores true under the "token" / "key_tooken_is_unuse" pair. onCancelLoginClick
            // stores false under the same pair.
            SpUtils.saveBoolean(BaseActivity.this, "token", "key_tooken_is_unuse", true);

            // 弹出框提示用户，是否重新登录
            showTokenView();
        }

    }

    /**
     * 取消重新登录
     * @param view 点击view
     */
    void onCancelLoginClick(View view) {
        WlktLogger.logNormal("BaseActivity token失效了，弹出了框，用户点击了取消登录");
        // Cancelling clears the stored flag and hides the prompt. The relogin path below does
        // neither itself.
        SpUtils.saveBoolean(BaseActivity.this, "token", "key_tooken_is_unuse", false);
        hideTokenView();
    }

    /**
     * 重新登录
     * @param view 点击view
     */
    void onReloginClick(View view) {
        WlktLogger.logNormal("BaseActivity token失效了，弹出了框，用户点击了重新登录");
        // Each click builds a new presenter, replacing any earlier one, and feeds it the user name
        // and password kept in UserInfo.
        loginPresenter = new LoginPresenter(BaseActivity.this);
        loginPresenter.onResult(UserInfo.getUserName(BaseActivity.this), UserInfo.getPassword(BaseActivity.this));
    }

    /**
     * Set only by onReloginClick. It is null until the user first taps relogin.
     */
    private LoginPresenter loginPresenter;

    /**
     * 是否显示titlebar
     */
    private boolean titleBarShown = true;

    /**
     * 创建标题栏时传入的标志
     */
    private boolean titleBarFlag;

    /**
     * 记录布局ID，摧毁的需要
     */
    private int layoutId;

    /**
     * Only delegates. The screen's views exist only after the subclass calls setContentView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity's token listener and prompt click handlers every time it
        // comes to the front. This needs tokenNotCanUseView, which setContentView creates.
        setTokenListeners();
    }

    @Override
    protected void onPause() {
        // Closes any loading dialog before the activity leaves the foreground.
        LoadingDialog.dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver exists only if registerNetReceiver ran, so a screen that never showed the
        // network button skips unregistering.
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }

        if (countDownTimer != null) {
            // Cancelling stops a pending onFinish from touching netBtn or starting another timer
            // after destruction.
            countDownTimer.cancel();
        }

        // Reports the layout id from setContentView and the listener stored by onResult. The
        // listener is null when the activity did not finish through onResult. The reference is
        // then dropped.
        WLKTApplication.getInstance().onActivityDestroy(layoutId, getClass().getCanonicalName(), finishSubject);
        finishSubject = null;
    }

    /**
     * 点击输入框以外的区域时隐藏键盘
     * @param event 触摸事件
     * @return 是否已处理
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked. Every event, including ACTION_DOWN, still goes on to
        // super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * box. The comparisons are strict, so a touch exactly on an edge counts as outside. Example:
     * an EditText at (100, 200) sized 300x50 spans 100<x<400 and 200<y<250, so a touch at (50,
     * 220) returns true, while (150, 220) returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean touchOtherView = false;

        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);

            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (!((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom))) {
                touchOtherView = true;
            }
        }

        return touchOtherView;
    }

    private void hideKeyboard(IBinder token) {
        // A view with no window token yields null here, and the keyboard is then left alone.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Kept for the onDestroy report to WLKTApplication.
        layoutId = layoutResID;

        // 记录每个Activity以及Activity中用的布局
        WLKTApplication.getInstance().addActivity(layoutResID, getClass().getCanonicalName(), this);

        // Assembly order: the root, then the inflated content, then the prompt view. Because the
        // content is inflated with no parent, the root element's own layout params are dropped and
        // replaced by the MATCH_PARENT params below.
        ViewGroup layout = createRootLayout();
        View rightView = getLayoutInflater().inflate(layoutResID, null);
        initTokenNotCanUseView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Read at this moment, so setTitleBarShown(false) has effect only before setContentView.
        // Without a title bar the content fills the root from the top.
        if (isTitleBarShown()) {
            
            // 标题栏
            initTitleBar();
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layout.addView(titleBar, titleParams);
            // Places the content under the view whose id initTitleBar set, so the title bar never
            // covers it.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_id);
        }
        layout.addView(rightView, layoutParams);

        // 添加校验Token View
        layout.addView(tokenNotCanUseView, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 最终的layout
        super.setContentView(layout);
    }

    /**
     * Runs on every resume. The same listener objects are set each time.
     */
    private void setTokenListeners() {
        // 设置Token失效监听
        Utils.setTokenNotCanUseListener(tokenListener);

        // 登录窗口关闭点击
        tokenNotCanUseView.setCloseTVOnClickListener(closeClickListener);

        // 登录点击
        tokenNotCanUseView.setLoginLinOnClickListener(loginClickListener);
    }

    private ViewGroup createRootLayout() {
        // 空布局
        return new RelativeLayout(this);
    }

    private void initTitleBar() {
        // titleBarFlag is passed in at construction, so changing the flag afterwards does not
        // change an existing bar.
        titleBar = new TitleBar(this, titleBarFlag);
        titleBar.setId(R.id.title_id);
    }

    private void initTokenNotCanUseView() {
        // 初始化Token失效提示界面，默认隐藏
        tokenNotCanUseView = new TokenNotCanUseNotifyView(this);
        // The prompt starts hidden. It becomes visible only through showTokenView, which
        // handleTokenInvalid calls.
        tokenNotCanUseView.setVisibility(View.GONE);
        WlktLogger.logNormal("BaseActivity initTokenNotCanUseNotifyView id: "
                + tokenNotCanUseView.hashCode());
    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Replaces only the reference, not the view already placed in the layout.
     */
    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * 隐藏Token
     */
    public void hideTokenView() {
        if (null != tokenNotCanUseView) {
            tokenNotCanUseView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示Token
     */
    public void showTokenView() {
        WlktLogger.logNormal("BaseActivity showTokenView mTokenNotCanUseNotifyView:" + tokenNotCanUseView);
        // The view is null before setContentView, and then the call only logs a failure.
        if (null != tokenNotCanUseView) {
            WlktLogger.logNormal("BaseActivity mTokenNotCanUseNotifyView Id: "
                    + tokenNotCanUseView.hashCode());
            tokenNotCanUseView.setVisibility(View.VISIBLE);
            WlktLogger.logNormal("BaseActivity showTokenView mTokenNotCanUseNotifyView 不是空的，显示成功");
        } else {
            WlktLogger.logNormal("BaseActivity showTokenView mTokenNotCanUseNotifyView 是空的，显示失败");
        }
    }

    public void setTitleText(String titleText) {
        titleBar.setTitleContent(titleText);
    }

    public void resetTitleBar() {
        titleBar.showBluetoothIcon();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Uses getTitleBar, so it needs a bar created by setContentView or initNetButton.
     */
    protected void setTitleBarBackground2(int resId) {
        getTitleBar().setTitleBarBackground(resId);
    }
    public void setTitleBarFlag(boolean flag) {
        this.titleBarFlag = flag;
    }

    public void setLeftTitle(String leftText) {
        // The back text is always shown. The label is replaced only for non-empty text, otherwise
        // the bar keeps its current label.
        titleBar.showBackText();

        if (!TextUtils.isEmpty(leftText)) {
            titleBar.setLeftContent(leftText);
        }
    }

    public void initNetButton() {
        // A bar created here is not added to any layout. It only supplies the network button.
        if (titleBar == null) {
            initTitleBar();
        }

        netBtn = titleBar.getNetBtn();

        // Safe to call repeatedly, because registerNetReceiver registers only once.
        registerNetReceiver();
    }

    public void updateNetIcon(Context context) {
        if (netBtn == null) {
            netBtn = titleBar.getNetBtn();
        }

        // Login state 0 picks the unline image, and any other value picks online. initNetButton
        // then re-reads the button from the bar and makes sure the receiver is registered.
        netBtn.setImageResource((UserInfo.getIsLoginState(context) == 0) ? R.drawable.unline :
                R.drawable.online);

        initNetButton();
    }

    public void updateNetIconDrawable(Context context) {
        // Same choice as updateNetIcon, set through a drawable. It relies on netBtn having been
        // set already.
        if (UserInfo.getIsLoginState(context) == 0) {
            netBtn.setImageDrawable(getResources().getDrawable(R.drawable.unline));
        } else {
            netBtn.setImageDrawable(getResources().getDrawable(R.drawable.online));
        }

        registerNetReceiver();
    }

    private void registerNetReceiver() {
        // 注册网络变化检测广播
        IntentFilter intentFilter = new IntentFilter();
        // The filter is rebuilt on every call but is used only on the first registration.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver and its listener are created and registered once.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver(this);
            netChangeReceiver.setListener(this::onNetStatusChanged);
            registerReceiver(netChangeReceiver, intentFilter);
        }
    }

    private NetCountDownTimer countDownTimer;

    /**
     * Status 1 with login state 1 shows online. Status 1 with any other login state shows unline
     * and restarts the 90-second timer. Status 2 shows unline and leaves the timer alone. Other
     * statuses, or a missing netBtn, change nothing.
     */
    public void onNetStatusChanged(int status) {
        if (netBtn != null) {
            if (status == 1) {
                // 当前用户状态为上线
                if (UserInfo.getIsLoginState(BaseActivity.this) == 1) {
                    netBtn.setImageResource(R.drawable.online);
                } else  {
                    netBtn.setImageResource(R.drawable.unline);

                    WlktLogger.logError("计时开始");

                    if (countDownTimer != null) {
                        // The old timer is cancelled first, so only one countdown runs at a time.
                        countDownTimer.cancel();
                    }

                    //创建定时器，定义为90秒
                    countDownTimer = new NetCountDownTimer(90000, 1000);

                    //开始定时
                    countDownTimer.start();
                }

            }
            else if (status == 2) {
                netBtn.setImageResource(R.drawable.unline);

            }
        }
    }

    /**
     * 90秒倒计时，结束时仍未上线则重新计时
     */
    private class NetCountDownTimer extends CountDownTimer {

        NetCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * A login state of 0 keeps the unline image and starts a fresh 90-second timer. This
         * repeats every 90 s until the state is nonzero, and then the online image is shown and
         * the loop stops.
         */
        @Override
        public void onFinish() {
            WlktLogger.logError("计时结束");

            if (netBtn == null) {
                // Falls back to the title bar's button when netBtn was never set.
                netBtn = titleBar.getNetBtn();
            }

            if (UserInfo.getIsLoginState(BaseActivity.this) == 0) {
                netBtn.setImageResource(R.drawable.unline);

                countDownTimer = new NetCountDownTimer(90000, 1000);
                countDownTimer.start();

                WlktLogger.logError("计时重新开始");
            } else {
                netBtn.setImageResource(R.drawable.online);
            }
        }
    }

    /**
     * Lets a subclass supply its own icon view. Later icon updates then go to that view.
     */
    public void setNetBtn(ImageView netBtn) {
        this.netBtn = netBtn;
    }

    // 蓝牙按钮和蓝牙加载按钮
    public ImageView getBluetoothBtn() {
        // Both getters need an existing titleBar.
        return titleBar.getBluetoothBtn();
    }

    public ImageView getBluetoothLoadBtn() {
        return titleBar.getImageViewBluetoothLoadBtn();
    }

    public String getTextById(int resId) {
        return getResources().getString(resId);
    }

    /**
     * show Toast
     * @param text content
     */
    public void showToast(String text) {
        ToastUtil.showToast(this, text);
    }

    public boolean isTitleBarShown() {
        return titleBarShown;
    }

    public void setTitleBarShown(boolean titleBarShown) {
        this.titleBarShown = titleBarShown;
    }

    /**
     * Set by onResult and handed to WLKTApplication in onDestroy, then cleared.
     */
    private FinishListener<Boolean> finishSubject;

    @Override
    public void onResult(FinishListener<Boolean> finishSubject) {
        // Stores the listener before finish(), so the later onDestroy report carries it.
        this.finishSubject = finishSubject;

        WlktLogger.logNormal(" subject finishActivity layoutId:" + layoutId + " hashCode:" + hashCode() +
                " activity:" + getClass().getCanonicalName());

        finish();
    }
}
