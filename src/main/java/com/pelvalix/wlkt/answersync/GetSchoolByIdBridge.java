/*
 * Implements School.GetByIdHandler by handing the InvokeResultOfSchoolInfo to the static
 * UserModel.onSchoolLoaded, along with the callback and Context captured by create.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfSchoolInfo;
import fcr.School;

final class GetSchoolByIdBridge implements School.GetByIdHandler {
    private final Callback callback;
    private final Context context;

    private GetSchoolByIdBridge(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static School.GetByIdHandler create(Callback callback, Context context) {
        return new GetSchoolByIdBridge(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfSchoolInfo result) {
        // The callback comes before the Context here, whereas GetUserByIdBridge passes the Context
        // first, so each bridge must match its own UserModel method's parameter order.
        UserModel.onSchoolLoaded(callback, context, result);
    }
}
