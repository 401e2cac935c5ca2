/*
 * Defers UserModel.loadLocalTeacherList with a callback captured at construction, so the load runs
 * on whichever thread invokes run.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.Callback;

final class ClearTask implements Runnable {
    private final UserModel userModel;
    private final Callback callback;

    private ClearTask(UserModel userModel, Callback callback) {
        this.userModel = userModel;
        this.callback = callback;
    }

    public static Runnable create(UserModel userModel, Callback callback) {
        return new ClearTask(userModel, callback);
    }

    @Override
    public void run() {
        // Only the callback is passed on. No other state is carried.
        userModel.loadLocalTeacherList(callback);
    }
}
