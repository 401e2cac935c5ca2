/*
 * Adapts the reply to fcr.Message.SendMessageAndReturnSendTime to a Callback. A successful result
 * is passed whole to onSuccess, and a failed one sends the server's message to onFailure. A null
 * result is reported as a network problem, using a string resource.
 */
package com.pelvalix.wlkt.message;

import android.content.Context;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfMessageSendInfo;
import fcr.Message;

final class SendMessageForwarder implements Message.SendMessageAndReturnSendTimeHandler {
    private final Callback callback;
    /**
     * Used only to look up the network error text for a null reply.
     */
    private final Context context;


    private SendMessageForwarder(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static Message.SendMessageAndReturnSendTimeHandler create(final Callback callback, final Context context) {
        return new SendMessageForwarder(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfMessageSendInfo result) {
        // A successful reply with a null callback is dropped without notice.
        if (result != null && result.getSuccess()) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else if (result == null) {
            callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
        } else if (!result.getSuccess()) {
            callback.onFailure(result.getMessage(), null);
        }
    }
}
