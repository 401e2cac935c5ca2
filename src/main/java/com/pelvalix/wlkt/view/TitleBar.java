/*
 * Title bar that inflates view_title_bar into itself and keeps references to its back button and
 * text, centre title, right button, edit button, timer, and network, Bluetooth, loading and
 * refresh icons. Callers either fetch these views through getters to configure them or use the
 * setters, several of which also make the view visible. Unless built with skipClickSetup true, the
 * back button finishes the hosting Activity, so the context must then be an Activity.
 */
package com.pelvalix.wlkt.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

/**
 * 标题栏，布局文件为view_title_bar
 */
public class TitleBar extends LinearLayout {
    private ImageView backButton;
    private TextView centerTitle;
    private TextView backText;
    private ImageView refreshIcon;
    private Animation refreshAnimation;
    private Button rightButton;
    private ImageView editButton;
    private ImageView netIcon;

    /**
     * Kept for onBackClick, which casts it to Activity.
     */
    private Context context;

    private boolean skipClickSetup;
    private Chronometer timer;
    private ImageView bluetoothIcon;
    private ImageView loadIcon;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * skipClickSetup为true时不设置默认的返回点击事件
     */
    public TitleBar(Context context, boolean skipClickSetup) {
        super(context);
        // Assigned before initView, which reads it; the other constructors leave it false.
        this.skipClickSetup = skipClickSetup;
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent attaches the layout's contents directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);

        backButton = (ImageView) findViewById(R.id.titleBackBtn);
        timer = (Chronometer) findViewById(R.id.timer);
        backText = (TextView) findViewById(R.id.titleBackTv);
        centerTitle = (TextView) findViewById(R.id.titleCenterTV);
        rightButton = (Button) findViewById(R.id.right_btn);
        netIcon = (ImageView) findViewById(R.id.img_main_net_nt);
        bluetoothIcon = (ImageView) findViewById(R.id.img_main_bluetooth);
        loadIcon = (ImageView) findViewById(R.id.img_main_load);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh_title);
        editButton = (ImageView) findViewById(R.id.edit_btn);
        // Loaded once here and reused by every setRefreshShow call.
        refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);


        if (!skipClickSetup) {
            setDefaultBackListener();
        }
    }

    public void setDefaultBackListener() {
        backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Finishing the Activity is the default back action; setBackClickListener replaces it.
     */
    void onBackClick(View v) {
        ((Activity) context).finish();
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        backButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题内容
     */
    public void setTitleContent(String title) {
        centerTitle.setVisibility(VISIBLE);
        centerTitle.setText(title);
    }

    /**
     * 设置标题内左侧文字内容
     */
    public void setLeftContent(String left) {
        backText.setText(left);
    }

    /**
     * 显示"返回"
     */
    public void showBackText() {
        backButton.setVisibility(GONE);
        backText.setVisibility(VISIBLE);
    }

    /**
     * 隐藏返回按钮和返回文字
     */
    public void showBackButton() {
        // INVISIBLE keeps the button's space in the layout, while the text is removed from layout
        // with GONE.
        backButton.setVisibility(INVISIBLE);
        backText.setVisibility(GONE);
    }

    public ImageView getLeftBtn() {
        return backButton;
    }

    public ImageView getEditBtn() {
        return editButton;
    }

    public Button getRightBtn() {
        // Fetching the button also makes it visible, so calling this getter shows it.
        rightButton.setVisibility(VISIBLE);
        return rightButton;
    }

    public void setRightButtonListener(@Nullable OnClickListener onClickListener) {
        getRightBtn().setVisibility(VISIBLE);
        getRightBtn().setOnClickListener(onClickListener);
    }

    public Chronometer getTitleCenterTime() {
        // isShown also checks ancestors, so VISIBLE may be set again while a parent is hidden;
        // this changes only the timer itself.
        if (!timer.isShown()) {
            timer.setVisibility(VISIBLE);
        }
        return timer;
    }

    public void setTitleBarBackground(int res) {
        // Looks up the root layout on each call rather than keeping a reference.
        findViewById(R.id.title_bar_layout).setBackgroundResource(res);
    }

    public void showBluetoothIcon() {
        bluetoothIcon.setVisibility(VISIBLE);
    }

    public ImageView getBluetoothBtn() {
        return bluetoothIcon;
    }

    public ImageView getImageViewBluetoothLoadBtn() {
        return loadIcon;
    }

    public ImageView getNetBtn() {
        return netIcon;
    }

    public boolean isRefreshHidden() {
        // Only GONE counts as hidden, so an INVISIBLE icon reports false; setRefreshShow(false) is
        // what sets GONE.
        return refreshIcon.getVisibility() == View.GONE;
    }

    public void setRefreshShow(boolean showRefresh) {
        if (showRefresh) {
            // Starting only when not already visible avoids restarting the animation on repeated
            // calls.
            if (refreshIcon.getVisibility() != VISIBLE) {
                refreshIcon.setVisibility(VISIBLE);
                refreshIcon.startAnimation(refreshAnimation);
            }
        } else {
            // The animation is cleared before hiding so it stops running.
            refreshIcon.clearAnimation();
            refreshIcon.setVisibility(GONE);
        }
    }
}
