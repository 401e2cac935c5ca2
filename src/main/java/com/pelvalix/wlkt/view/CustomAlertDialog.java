/*
 * Two-button alert dialog with title, content and message text, styled by alert_dialog and built
 * from dialog_custom_layout. Views are looked up once in the constructor, so every setter can be
 * called right after construction. onClick reports the left button as which=0 and the right as
 * which=1 to the registered DialogInterface listeners. Neither button closes the dialog by itself.
 * showWarning turns the dialog into a single-button warning in one call.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

/**
 * Description: 自定义弹窗
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;

    //左边按钮
    private TextView leftButton;
    //右边按钮
    private TextView rightButton;

    private TextView messageView;

    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;

    public CustomAlertDialog(@NonNull final Context context) {
        this(context, true);
    }

    public CustomAlertDialog(@NonNull final Context context, boolean isCancelable) {
        super(context, R.style.alert_dialog);
        // TYPE_SYSTEM_ALERT lets the dialog appear above other app windows; on Android this window
        // type needs the system alert window permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        initViews();
        // This runs after initViews sets canceled-on-touch-outside. Passing false here also stops
        // outside touches from cancelling, because Dialog checks cancelable before cancelling on
        // an outside touch.
        this.setCancelable(isCancelable);
    }

    private void initViews() {
        setContentView(R.layout.dialog_custom_layout);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);
        messageView = findViewById(R.id.dialog_msg);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Setting a message also makes the message view visible.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }


    public void setMessageVisible(boolean visiable) {
        if (visiable) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    public void setLeftEnabled(boolean enable) {
        this.leftButton.setEnabled(enable);
    }

    public void setRightEnabled(boolean enable) {
        this.rightButton.setEnabled(enable);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the custom title view. Ids of 0 or less are
     * ignored and keep the current title.
     */
    @Override
    public void setTitle(final int resourceId) {
        if (resourceId > 0) {
            titleView.setText(resourceId);
        }
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    public void setLeftText(String text) {
        this.leftButton.setText(text);
    }

    /**
     * Ids of 0 or less are ignored, like in setTitle.
     */
    public void setRightTextRes(final int resourceId) {
        if (resourceId > 0) {
            rightButton.setText(resourceId);
        }
    }

    public void setRightText(String text) {
        this.rightButton.setText(text);
    }

    public void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    /**
     * Hides the left button, gives the right button the single-button background and shows the
     * divider view. No method here restores two buttons.
     */
    public void showSingleButton() {
        leftButton.setVisibility(View.GONE);
        rightButton.setBackgroundResource(R.drawable.selector_popup_btn_right_one);
        findViewById(R.id.ll_btn_ontainer_line).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The which values 0 and 1 are this class's own, not DialogInterface.BUTTON_* constants. A
        // button with no listener does nothing.
        switch (v.getId()) {
            case R.id.left:
                if (leftListener != null) {
                    leftListener.onClick(this, 0);
                }
                break;
            case R.id.right:
                if (rightListener != null) {
                    rightListener.onClick(this, 1);
                }
                break;
            default:
                break;
        }
    }

    public void setRightTextColor(int color) {
        this.rightButton.setTextColor(color);
    }

    /**
     * Does nothing while the dialog is already showing, so a second warning at that time is
     * dropped. The strings are loaded through the content view's resources.
     */
    public void showWarning(String message, DialogInterface.OnClickListener listener) {
        if (!isShowing()) {
            setTitleText(contentView.getResources().getString(R.string.show_alert_dialog_warning));
            setContent(message);
            showSingleButton();
            setRightText(contentView.getResources().getString(R.string.show_alert_dialog_ok));
            setRightListener(listener);
            show();
        }
    }


    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
