/*
 * Dialog that shows a line of text, closes itself after a delay and then calls the
 * ToastDismissListener. showToast sets the text and schedules the close but does not show the
 * dialog, so the caller must call show on the returned dialog. When the delay ends, the handler
 * dismisses the dialog and then notifies the listener, even if dismiss threw.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

/**
 * 浮层Toast
 */
public class ToastDialog extends Dialog {
    public interface ToastDismissListener {
        /**
         * on dismiss
         */
        void onDismiss();
    }

    //显示toast的文本
    private TextView toastText;
    private ToastDismissListener listener;

    public ToastDialog(Context paramContext, ToastDismissListener listener) {
        super(paramContext, R.style.dialog);
        this.listener = listener;
        assert getWindow() != null;
        // TYPE_SYSTEM_ALERT lets the toast appear above other app windows and needs the system
        // alert window permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_toast);
        toastText = findViewById(R.id.toast_d_tv);
    }

    public Dialog showToast(String text, int showTime, boolean cancel) {
        setCancelable(cancel);
        toastText.setText(text);
        // showTime is in milliseconds. Each call queues one more message, so calling twice leads
        // to two dismiss attempts and two listener calls.
        handler.sendMessageDelayed(new Message(), showTime);
        return this;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Exceptions from dismiss are swallowed so the listener is still notified.
                dismiss();
            } catch (Exception ignore) {
            }

            if (listener != null) {
                listener.onDismiss();
            }
        }
    };

    @Override
    public void show() {
        try {
            // Exceptions from show are swallowed; a failed show stays silent, while the delayed
            // close and listener call still happen.
            super.show();
        } catch (Exception ignore) {
        }

    }
}
