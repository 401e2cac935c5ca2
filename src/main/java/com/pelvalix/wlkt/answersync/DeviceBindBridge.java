/*
 * Implements Device.BindHandler so that a completed bind result, an InvokeResultOfBoolean, reaches
 * the static UserModel.onDeviceBindFinished with the callback and Context bound at creation.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.Device;
import fcr.InvokeResultOfBoolean;

final class DeviceBindBridge implements Device.BindHandler {
    private final Callback callback;
    private final Context context;

    private DeviceBindBridge(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static Device.BindHandler create(Callback callback, Context context) {
        return new DeviceBindBridge(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        // The result object is passed through untouched, so any checking of it happens in
        // UserModel.
        UserModel.onDeviceBindFinished(callback, context, result);
    }
}
