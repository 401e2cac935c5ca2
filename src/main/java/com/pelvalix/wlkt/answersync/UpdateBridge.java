/*
 * Implements User.UpdateHandler by forwarding the InvokeResultOfInt32 to the static
 * UserModel.onUpdateFinished, together with the callback and Context bound at creation.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfInt32;
import fcr.User;

final class UpdateBridge implements User.UpdateHandler {
    private final Callback callback;
    private final Context context;

    private UpdateBridge(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static User.UpdateHandler create(Callback callback, Context context) {
        return new UpdateBridge(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfInt32 result) {
        // The result is passed unchanged, and reading it is left to onUpdateFinished.
        UserModel.onUpdateFinished(callback, context, result);
    }
}
