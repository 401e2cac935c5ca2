/*
 * Logs the user in again with a username and password: onResult shows a loading dialog and calls
 * UserModel.login with this presenter as the callback. Success restores the activity's token and
 * network views, while failure resets the login state and shows the error.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.callback.PairResultListener;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;

import fcr.InvokeResultOfUserLoginInfo;

public class LoginPresenter implements Callback, PairResultListener {
    private UserModel model = new UserModel(null);
    private BaseActivity activity;

    public LoginPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String username, String password) {

        LoadingDialog.showLoading(activity, "登陆中...", false);
        model.login(username, password, activity, LoginPresenter.this);
    }

    @Override
    public void onSuccess(Object value) {
        WlktLogger.logUserInfo("token失效后再登录成功");
        // The stored token-unusable flag is cleared for any success value, before the type check.
        SpUtils.saveBoolean(activity, "token", "key_tooken_is_unuse", false);
        // Only a login-info result closes the dialog and hides the token view.
        if (value instanceof InvokeResultOfUserLoginInfo) {
            LoadingDialog.dismissLoading();
            activity.hideTokenView();
            activity.updateNetIcon(activity);
        }

    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        WlktLogger.logUserInfo("token失效后再登录失败: " + errorMessage + ": " + e);
        LoadingDialog.dismissLoading();
        // Marks the user as not logged in before showing the error dialog.
        UserInfo.putIsLoginState(activity, 0);
        AppTools.showMessageDialog(errorMessage, activity);

    }
}
