/*
 * Adapts the boolean result of an fcr.Message.HasMessage call to a Callback. A successful result
 * is passed whole to onSuccess. A null result, or one whose success flag is false, goes to
 * onFailure with no exception; the failed case carries the server's message.
 */
package com.pelvalix.wlkt.message;

import fcr.InvokeResultOfBoolean;
import fcr.Message;

import com.pelvalix.wlkt.callback2.Callback;

final class HasMessageForwarder implements Message.HasMessageHandler {
    private final Callback callback;

    private HasMessageForwarder(final Callback callback) {
        this.callback = callback;
    }

    public static Message.HasMessageHandler create(final Callback callback) {
        return new HasMessageForwarder(callback);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        if (result != null && result.getSuccess()) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else if (result == null) {
            callback.onFailure("", null);
        } else if (!result.getSuccess()) {
            callback.onFailure(result.getMessage(), null);
        }
    }
}
