/*
 * Implements User.GetByIdHandler by passing the InvokeResultOfUserInfo to the static
 * UserModel.onUserLoaded, together with the Context and callback bound at creation.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfUserInfo;
import fcr.User;

final class GetUserByIdBridge implements User.GetByIdHandler {
    private final Context context;
    private final Callback callback;

    private GetUserByIdBridge(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static User.GetByIdHandler create(Context context, Callback callback) {
        return new GetUserByIdBridge(context, callback);
    }

    @Override
    public void onFinish(InvokeResultOfUserInfo result) {
        // The Context comes first here, matching onUserLoaded's parameter order, unlike the
        // bridges that pass the callback before the Context.
        UserModel.onUserLoaded(context, callback, result);
    }
}
