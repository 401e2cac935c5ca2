/*
 * Forwards a teacher lookup result to the Callback. A missing result is checked first and reported
 * with the alter_http string; a present result goes to onSuccess only when getSuccess is non-null
 * and true, and otherwise onFailure receives the server's own message.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfTeacherInfo;
import fcr.Teacher;

final class TeacherCallback implements Teacher.GetByUserIdHandler {
    private final Callback callback;

    private TeacherCallback(Callback callback) {
        this.callback = callback;
    }

    public static Teacher.GetByUserIdHandler create(Callback callback) {
        return new TeacherCallback(callback);
    }

    @Override
    public void onFinish(InvokeResultOfTeacherInfo result) {
        if (result != null) {
            if (result.getSuccess() != null && result.getSuccess()) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            callback.onFailure(WLKTApplication.getInstance().getString(R.string.alter_http), null);
        }
    }
}
