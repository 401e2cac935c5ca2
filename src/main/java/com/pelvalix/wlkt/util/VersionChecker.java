/*
 * Checks the server for a software upgrade and reports the outcome in a dialog. check passes this
 * object as the callback to UserModel.loadSoftwareUpgrade. onSuccess casts the result and hands it
 * to handleResult, which closes the loading indicator and shows an upgrade prompt when the data
 * asks for an update. Up-to-date results and failures show a dialog only when manualCheck is true,
 * so background checks stay silent unless an update exists.
 */
package com.pelvalix.wlkt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.view.LoadingDialog;

import fcr.InvokeResultOfSoftwareGrayLevelUpgradeInfo;
import fcr.SoftwareGrayLevelUpgradeInfo;

public class VersionChecker implements Callback {
    private AlertDialog dialog;
    private Context context;
    private boolean manualCheck = false;
    private SoftwareGrayLevelUpgradeInfo upgradeInfo;

    public VersionChecker(Context context, boolean manualCheck) {
        this.context = context;
        this.manualCheck = manualCheck;
    }

    public void check() {
        new UserModel(null).loadSoftwareUpgrade(this);
    }

    private void showDialog(boolean showVersion, String msg) {
        // Three-second timer with one-second ticks; it is started only for the up-to-date message
        // and dismisses the dialog when it finishes.
        PopupTimer timer = new PopupTimer(3000L, 1000L);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_window_update, null);
        TextView title = contentView.findViewById(R.id.window_title);
        // The view from window_cancle serves as the single confirm button, and the one from
        // window_ok is hidden in both branches.
        TextView update = contentView.findViewById(R.id.window_cancle);
        TextView cancle = contentView.findViewById(R.id.window_ok);
        View lineView = contentView.findViewById(R.id.tv_line);
        if (showVersion) {
            // Without upgrade data, the title keeps its layout text; a manual check adds the
            // version string from the about_version resource.
            if (this.upgradeInfo != null) {
                if (this.manualCheck) {
                    title.setText("检查到最新版本(" + WLKTApplication.getInstance().getResources().getString(R.string.about_version) + this.upgradeInfo.getVersion() + ")请到应用商店下载");
                } else {
                    title.setText("童鞋们，程序猿哥哥发布未来课堂新版本啦，请速速到应用商店升级哦。");
                }
            }

            update.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            update.setText("确定");
        } else {
            // A blank msg means no error, so the up-to-date title is shown and closed
            // automatically by the timer; an error message stays until confirmed.
            if (CodeMapper.isBlank(msg)) {
                title.setText("当前为最新版本");
                timer.start();
            } else {
                title.setText(msg);
            }

            update.setVisibility(View.VISIBLE);
            update.setText("确定");
            cancle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // The confirm button is wired only after the dialog is created, so dismissDialog always
        // has a dialog to close.
        if (this.context instanceof Activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setView(contentView);
            this.dialog = builder.create();
            this.dialog.setCanceledOnTouchOutside(false);
            update.setOnClickListener(this::dismissDialog);
            this.dialog.show();
        }
    }

    void dismissDialog(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        this.handleResult((InvokeResultOfSoftwareGrayLevelUpgradeInfo) data);
    }

    /**
     * result must be non-null, since getData is called on it without a check.
     */
    public void handleResult(InvokeResultOfSoftwareGrayLevelUpgradeInfo result) {
        LoadingDialog.dismissLoading();
        this.upgradeInfo = result.getData();
        if (this.upgradeInfo != null && this.upgradeInfo.getIsNeedUpdate()) {
            this.showDialog(true, "");
        } else if (this.manualCheck) {
            this.showDialog(false, "");
        }

    }

    @Override
    public void onFailure(String s, Exception e) {
        LoadingDialog.dismissLoading();
        if (this.manualCheck) {
            this.showDialog(false, s);
        }

    }

    private class PopupTimer extends CountDownTimer {
        PopupTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // no dialog is created when the context is not an Activity
            if (VersionChecker.this.dialog != null) {
                VersionChecker.this.dialog.dismiss();
            }
        }
    }
}
