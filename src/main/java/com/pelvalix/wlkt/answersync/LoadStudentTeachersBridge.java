/*
 * Implements Teacher.LoadListByStudentHandler by passing the InvokeResultOfIListOfTeacherInfo to
 * onTeachersLoaded on the UserModel instance bound at creation, together with the callback and
 * Context.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfIListOfTeacherInfo;
import fcr.Teacher;

final class LoadStudentTeachersBridge implements Teacher.LoadListByStudentHandler {
    private final UserModel userModel;
    private final Callback callback;
    private final Context context;

    private LoadStudentTeachersBridge(UserModel userModel, Callback callback, Context context) {
        this.userModel = userModel;
        this.callback = callback;
        this.context = context;
    }

    public static Teacher.LoadListByStudentHandler create(UserModel userModel, Callback callback, Context context) {
        return new LoadStudentTeachersBridge(userModel, callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfTeacherInfo result) {
        // This calls an instance method, unlike the static UserModel handlers used by the login
        // and user bridges. The UserModel given to create must therefore be non-null, or this line
        // throws NullPointerException.
        userModel.onTeachersLoaded(callback, context, result);
    }
}
