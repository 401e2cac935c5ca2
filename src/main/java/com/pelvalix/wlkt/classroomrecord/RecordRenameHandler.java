/*
 * Keeps the state of one rename request until ClassRecord finishes it: create captures the
 * repository, the record, the requested name, a Callback and a Context, and onFinish forwards all
 * of them with the boolean result to onRecordRenamed.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

final class RecordRenameHandler implements ClassRecord.ReNameByReceiverHandler {
    private final ClassroomRecordRepository presenter;
    private final ClassroomRecordBean classroomRecord;
    /**
     * The name asked for; the boolean result does not carry it, so it travels with the handler to
     * onRecordRenamed.
     */
    private final String newName;
    private final Callback callback;
    private final Context context;
    private RecordRenameHandler(ClassroomRecordRepository presenter, ClassroomRecordBean classroomRecord, String newName, Callback callback, Context context) {
        this.presenter = presenter;
        this.classroomRecord = classroomRecord;
        this.newName = newName;
        this.callback = callback;
        this.context = context;
    }
    public static ClassRecord.ReNameByReceiverHandler create(ClassroomRecordRepository presenter, ClassroomRecordBean classroomRecord, String newName, Callback callback, Context context) {
        return new RecordRenameHandler(presenter, classroomRecord, newName, callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        presenter.onRecordRenamed(classroomRecord,newName,callback,context,result) ;
    }
}
