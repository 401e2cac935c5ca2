/*
 * Reports the outcome of submitting watch and play time to the caller's Callback. The Boolean
 * result counts as success only if getSuccess is non-null and true; anything else calls onFailure
 * with the server's message, falling back to the alter_http string resource when the result itself
 * is null.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfBoolean;
import fcr.TeachingCase;

final class SubmitWatchTimeCallback implements TeachingCase.SubmitWatchTimeHandler {
    private final Callback callback;

    private SubmitWatchTimeCallback(Callback callback) {
        this.callback = callback;
    }

    public static TeachingCase.SubmitWatchTimeHandler create(Callback callback) {
        return new SubmitWatchTimeCallback(callback);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result == null ? WLKTApplication.getInstance().getString(R.string.alter_http) : result.getMessage(), null);
        }
    }
}
