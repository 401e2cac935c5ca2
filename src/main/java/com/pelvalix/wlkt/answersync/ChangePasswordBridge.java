/*
 * Implements User.ChangePasswordHandler by passing the finished InvokeResultOfBoolean to the
 * static UserModel.onChangePasswordFinished, along with the callback and Context captured when
 * create was called.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfBoolean;
import fcr.User;

final class ChangePasswordBridge implements User.ChangePasswordHandler {
    private final Callback callback;
    private final Context context;

    private ChangePasswordBridge(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static User.ChangePasswordHandler create(Callback callback, Context context) {
        return new ChangePasswordBridge(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        // The Context stays reachable for as long as this handler is held, because it is kept in a
        // strong field until onFinish hands it on.
        UserModel.onChangePasswordFinished(callback, context, result);
    }
}
