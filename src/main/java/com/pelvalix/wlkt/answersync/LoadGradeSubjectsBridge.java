/*
 * Implements Config.LoadStudyGradeSubjectListHandler so that the loaded
 * InvokeResultOfIListOfCacheStudyGradeSubjectInfo goes to the static
 * UserModel.onGradeSubjectsLoaded, together with the callback and Context captured at creation.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.Config;
import fcr.InvokeResultOfIListOfCacheStudyGradeSubjectInfo;

final class LoadGradeSubjectsBridge implements Config.LoadStudyGradeSubjectListHandler {
    private final Callback callback;
    private final Context context;

    private LoadGradeSubjectsBridge(Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public static Config.LoadStudyGradeSubjectListHandler create(Callback callback, Context context) {
        return new LoadGradeSubjectsBridge(callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfCacheStudyGradeSubjectInfo result) {
        // Nothing is inspected here; success, failure and empty results are all left to
        // onGradeSubjectsLoaded to handle.
        UserModel.onGradeSubjectsLoaded(callback, context, result);
    }
}
