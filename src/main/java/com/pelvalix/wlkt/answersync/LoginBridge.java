/*
 * Implements User.LoginHandler by passing the InvokeResultOfUserLoginInfo to the static
 * UserModel.onLoginFinished, along with the callback, Context, username and password captured when
 * the login was started.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfUserLoginInfo;
import fcr.User;

final class LoginBridge implements User.LoginHandler {
    private final Callback callback;
    private final Context context;
    private final String username;
    /**
     * Held in memory as a plain String until this handler is released, so that it can be handed to
     * onLoginFinished together with the result.
     */
    private final String password;

    private LoginBridge(Callback callback, Context context, String username, String password) {
        this.callback = callback;
        this.context = context;
        this.username = username;
        this.password = password;
    }

    public static User.LoginHandler create(Callback callback, Context context, String username, String password) {
        return new LoginBridge(callback, context, username, password);
    }

    @Override
    public void onFinish(InvokeResultOfUserLoginInfo result) {
        UserModel.onLoginFinished(callback, context, username, password, result);
    }
}
