/*
 * Tracks one loading dialog in a static field and shows it as an animated image with a text label.
 * Every showLoading overload ends in the four-argument version, which dismisses any tracked dialog
 * before it creates and shows a new one. dismissLoading closes the tracked dialog and clears the
 * field. Exceptions thrown while showing or dismissing are swallowed without being reported.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

public class LoadingDialog {
    private static Dialog dialog;

    /**
     * Builds the dialog and also stores it in the static field; the content set on the dialog is
     * the inner dialog_view layout, not the inflated root.
     */
    private static Dialog createDialog(Context context, String labelText, boolean isSystemAlert, boolean canCancel) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        LinearLayout layout = v
                .findViewById(R.id.dialog_view);
        ImageView imageView = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation); // 加载动画资源文件
        imageView.startAnimation(animation); // 给imageView添加动画效果
        tipTextView.setText(labelText); // 设置加载信息

        dialog = new Dialog(context, R.style.loading_dialog); // 创建自定义样式的dialog
        dialog.setCancelable(canCancel); // 是否可以按“返回键”消失
        dialog.getWindow().setType(isSystemAlert ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        return dialog;
    }

    public static void showLoading(Context context, String labelText, boolean canCancel) {
        // This three-argument form treats its boolean as canCancel and uses a system-alert window,
        // while the form that takes the boolean before the label treats it as isSystemAlert and
        // never allows cancelling.
        showLoading(context, labelText, true, canCancel);
    }

    public static void showLoading(Context context, String labelText) {
        showLoading(context, labelText, false, false);
    }

    public static void showLoading(Context context, boolean isSystemAlert, String labelText) {
        showLoading(context, labelText, isSystemAlert, false);
    }

    public static void showLoading(Context context, String labelText, boolean isSystemAlert, boolean canCancel) {
        try {
            if (dialog != null && context != null) {
                dialog.dismiss(); // 存在则关闭
                dialog = null; // 置为空
            }
            dialog = LoadingDialog.createDialog(context, labelText, isSystemAlert, canCancel);
            dialog.show();
        } catch (Exception ignored){}
    }

    public static boolean isShowing() {
        // Returns false both when nothing has been shown and when the tracked dialog has already
        // been closed by other means.
        return (dialog != null) && (dialog.isShowing());
    }

    public static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismiss(); // 存在则关闭
                dialog = null; // 置为空
                System.gc();
            }
        } catch (Exception ignored) {}
    }
}
