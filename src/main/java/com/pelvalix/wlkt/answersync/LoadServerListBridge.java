/*
 * Implements Public.LoadServerInfoListHandler by forwarding the
 * InvokeResultOfIListOfSchoolServerInfo to the static UserModel.onServerListLoaded, together with
 * an int stage, a Context and a callback captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.Public;

final class LoadServerListBridge implements Public.LoadServerInfoListHandler {
    /**
     * Stored only so it can be passed back first to onServerListLoaded. This class neither reads
     * nor checks its value.
     */
    private final int stage;
    private final Context context;
    private final Callback callback;

    private LoadServerListBridge(int stage, Context context, Callback callback) {
        this.stage = stage;
        this.context = context;
        this.callback = callback;
    }

    public static Public.LoadServerInfoListHandler create(int stage, Context context, Callback callback) {
        return new LoadServerListBridge(stage, context, callback);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfSchoolServerInfo result) {
        UserModel.onServerListLoaded(stage, context, callback, result);
    }
}
