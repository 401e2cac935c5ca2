/*
 * Defers a call to UserModel.saveTeachersLocal with a list and callback fixed at construction, so
 * the save runs on whichever thread executes this Runnable.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;

final class ApplyListTask implements Runnable {
    private final UserModel userModel;
    private final List list;
    private final Callback callback;

    private ApplyListTask(UserModel userModel, List list, Callback callback) {
        this.userModel = userModel;
        this.list = list;
        this.callback = callback;
    }

    public static Runnable create(UserModel userModel, List list, Callback callback) {
        return new ApplyListTask(userModel, list, callback);
    }

    @Override
    public void run() {
        // The stored list reference is passed as is, so any changes made to that list before run
        // executes are what the save receives.
        userModel.saveTeachersLocal(list, callback);
    }
}
