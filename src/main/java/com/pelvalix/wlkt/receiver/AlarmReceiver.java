/*
 * While the stored login state is 0, logs in again with the saved user name and password, acting
 * as its own login Callback. Success with an InvokeResultOfUserLoginInfo sets the state to 1;
 * failure sets it to 0 and either starts AutoLoginService for the network-error message or stops
 * it and shows a dialog whose dismissal, through LoginDialogCallback, clears saved credentials and
 * opens LoginActivity.
 */
package com.pelvalix.wlkt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.service.AutoLoginService;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastDialog;

import fcr.InvokeResultOfUserLoginInfo;

/**
 * 闹铃定时器
 */
public class AlarmReceiver extends BroadcastReceiver implements Callback {
    /**
     * Set on each onReceive and used by the callbacks and goToLogin; it stays null until the first
     * broadcast.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (UserInfo.getIsLoginState(context) == 0) {
            UserModel userModel = new UserModel(null);
            if (UserInfo.getUserName(context).equals("")) {
                context.stopService(new Intent(context, AutoLoginService.class));
            }else {
                userModel.login(UserInfo.getUserName(context), UserInfo.getPassword(context), context, this);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof InvokeResultOfUserLoginInfo) {
            UserInfo.putIsLoginState(context, 1);
        }
    }

    @Override
    public void onFailure(String error, Exception e) {
        UserInfo.putIsLoginState(context, 0);
        // The error is matched against the localized string text, so changing that resource or the
        // message the login code sends changes which branch runs.
        if (AppTools.getStringSafe(context,R.string.login_net_error).equals(error)) {
            Intent intent = new Intent(context, AutoLoginService.class);
            context.startService(intent);
        } else {
            context.stopService(new Intent(context, AutoLoginService.class));
            showTokenInvalidDialog();
        }
    }

    final void goToLogin() {
        Intent activityIntent = new Intent();
        activityIntent.setClass(context, LoginActivity.class);
        // NEW_TASK lets the activity start from a non-Activity context such as a broadcast's.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserInfo.putPassword(context, "");
        UserInfo.putUSBMacAddress(context,"");
        UserInfo.putDriverName(context, "");
        WLKTApplication.getInstance().clearSession();
        WlktLogger.logUserInfo("自动登录，账号密码不对，" + "mContext=" + context);
        if (null != context && !(context instanceof LoginActivity)) {
            context.startActivity(activityIntent);
        }
    }

    public void showTokenInvalidDialog() {
        ToastDialog mTokenInvalidDialog = new ToastDialog(context, LoginDialogCallback.create(this));
        mTokenInvalidDialog.showToast(AppTools.getStringSafe(context,R.string.login_token_invalid), 3000, false).show();
    }
}
