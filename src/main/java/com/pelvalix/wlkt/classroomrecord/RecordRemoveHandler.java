/*
 * Carries the context of one record deletion until ClassRecord reports back: create captures the
 * repository, the record being removed, the caller's Callback and a Context, and onFinish passes
 * them with the boolean result to onRecordDeleted.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

final class RecordRemoveHandler implements ClassRecord.RemoveHandler {
    private final ClassroomRecordRepository presenter;
    private final ClassroomRecordBean classroomRecord;
    private final Callback callback;
    private final Context context;
    private RecordRemoveHandler(ClassroomRecordRepository presenter, ClassroomRecordBean classroomRecord, Callback callback, Context context) {
        this.presenter = presenter;
        this.classroomRecord = classroomRecord;
        this.callback = callback;
        this.context = context;
    }
    public static ClassRecord.RemoveHandler create(ClassroomRecordRepository presenter, ClassroomRecordBean classroomRecord, Callback callback, Context context) {
        return new RecordRemoveHandler(presenter, classroomRecord, callback, context);
    }

    /**
     * Nothing is handled here; every outcome, a false result included, is left to the repository
     * method.
     */
    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        presenter.onRecordDeleted(classroomRecord,callback,context,result) ;
    }
}
