/*
 * Implements Function.LoadListByUserHandler by handing the InvokeResultOfIListOfUserFunctionInfo
 * to onUserFunctionsLoaded on the bound UserModel instance, with the callback captured at
 * creation.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.Function;
import fcr.InvokeResultOfIListOfUserFunctionInfo;

final class LoadUserFunctionsBridge implements Function.LoadListByUserHandler {
    private final UserModel userModel;
    private final Callback callback;

    private LoadUserFunctionsBridge(UserModel userModel, Callback callback) {
        this.userModel = userModel;
        this.callback = callback;
    }

    public static Function.LoadListByUserHandler create(UserModel userModel, Callback callback) {
        return new LoadUserFunctionsBridge(userModel, callback);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfUserFunctionInfo result) {
        // The UserModel given to create must be non-null, because otherwise this instance call
        // throws NullPointerException when the load finishes.
        userModel.onUserFunctionsLoaded(callback, result);
    }
}
