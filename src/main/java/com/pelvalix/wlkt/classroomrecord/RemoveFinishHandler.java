/*
 * Keeps the records, callback and context of a remove request until ClassRecord finishes it, then
 * passes them with the boolean invoke result to the repository's onRecordsDeleted. One instance
 * serves one request, and all its fields are fixed at creation.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

import java.util.List;

final class RemoveFinishHandler implements ClassRecord.RemoveHandler {
    private final ClassroomRecordRepository owner;
    private final List records;
    private final Callback callback;
    private final Context context;

    private RemoveFinishHandler(ClassroomRecordRepository repository, List list, Callback callback, Context context) {
        this.owner = repository;
        this.records = list;
        this.callback = callback;
        this.context = context;
    }

    public static ClassRecord.RemoveHandler create(ClassroomRecordRepository repository, List list, Callback callback, Context context) {
        return new RemoveFinishHandler(repository, list, callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        owner.onRecordsDeleted(this.records, this.callback, context, result);
    }
}
