/*
 * Passes the received teaching-case data list result to the caller's Callback. onSuccess receives
 * the whole result when getSuccess is non-null and true.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfSyncReceiveTeachingCaseDataListInfo;
import fcr.TeachingCase;

final class SyncDataListCallback implements TeachingCase.SyncReceiveDataListHandler {
    private final Callback callback;

    private SyncDataListCallback(Callback callback) {
        this.callback = callback;
    }

    public static TeachingCase.SyncReceiveDataListHandler create(Callback callback) {
        return new SyncDataListCallback(callback);
    }

    @Override
    public void onFinish(InvokeResultOfSyncReceiveTeachingCaseDataListInfo result) {
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            callback.onSuccess(result);
        } else {
            // A missing result yields the alter_http string resource, and a failed result yields
            // the server's own message; the second argument is always null.
            callback.onFailure(result == null ? WLKTApplication.getInstance().getString(R.string.alter_http) : result.getMessage(), null);
        }
    }
}
