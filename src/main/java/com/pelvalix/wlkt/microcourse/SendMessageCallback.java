/*
 * Turns the result of sending a business message into a Callback call: onSuccess with the whole
 * result only when getSuccess is non-null and true, otherwise onFailure with the server message,
 * or with the alter_http string when no result arrived.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfInt32;
import fcr.Message;

final class SendMessageCallback implements Message.SendBusinessMessageHandler {
    private final Callback callback;

    private SendMessageCallback(Callback callback) {
        this.callback = callback;
    }

    public static Message.SendBusinessMessageHandler create(Callback callback) {
        return new SendMessageCallback(callback);
    }

    @Override
    public void onFinish(InvokeResultOfInt32 result) {
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result == null ? WLKTApplication.getInstance().getString(R.string.alter_http) : result.getMessage(), null);
        }
    }
}
