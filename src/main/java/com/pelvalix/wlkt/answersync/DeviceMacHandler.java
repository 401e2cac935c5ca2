/*
 * Handles the server's reply to a device lookup: it stores the bound device's name and MAC address
 * in UserInfo and then reports the result to a Callback. A blank reply clears both stored values.
 * A null reply becomes a network-error failure.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.Device;
import fcr.InvokeResultOfString;

final class DeviceMacHandler implements Device.GetDeviceHandler {
    private final Callback callback;
    private final Context context;

    private DeviceMacHandler(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static Device.GetDeviceHandler create(Callback callback, Context context) {
        return new DeviceMacHandler(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfString data) {
        if (data != null && data.getSuccess() && callback != null) {
            WlktLogger.logUserInfo("服务器返回的绑定Mac=" + data.getData());
            if (CodeMapper.isBlank(data.getData())) {
                UserInfo.putMacAddress(context, "");
                UserInfo.putDriverName(context, "");
                callback.onSuccess(data);
            } else {
                // For a reply shaped like "name,mac", the split gives two fields, so index 0 is
                // stored as the driver name and index 1 as the MAC address. A reply without a
                // comma leaves the stored values as they were but still reports success.
                String[] devices = data.getData().split(",");

                if (devices.length > 1) {
                    UserInfo.putMacAddress(context, devices[1]);
                    UserInfo.putDriverName(context, devices[0]);
                }
                callback.onSuccess(data);
            }
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onSuccess(data);
        }
    }
}
