/*
 * Adapts a ClassRecord.LoadDataListHandler callback to the repository. When onFinish receives the
 * load result, it passes that result, together with the Context given to create, on to
 * onRecordsLoaded.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import fcr.ClassRecord;
import fcr.InvokeResultOfIListOfClassRecordInfo;

final class ClassRecordLoadHandler implements ClassRecord.LoadDataListHandler {
    private final ClassroomRecordRepository presenter;
    /**
     * Kept from create until onFinish, so the repository receives the same Context that was
     * supplied when the handler was built.
     */
    private final Context context;

    private ClassRecordLoadHandler(ClassroomRecordRepository presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public static ClassRecord.LoadDataListHandler create(ClassroomRecordRepository presenter, Context context) {
        return new ClassRecordLoadHandler(presenter, context);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfClassRecordInfo result) {
        presenter.onRecordsLoaded(context, result);
    }
}
