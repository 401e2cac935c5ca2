/*
 * Carries the arguments of one record move across the asynchronous ClassRecord move call. The
 * repository creates one instance per request through create. When ClassRecord reports completion,
 * the stored records, target UUID, callback and context go back to onRecordsMoved together with
 * the boolean invoke result, so the repository keeps no per-request fields of its own.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;

import java.util.List;
import java.util.UUID;

final class MoveFinishHandler implements ClassRecord.MoveByReceiverHandler {
    private final ClassroomRecordRepository owner;
    private final List records;
    private final UUID targetUuid;
    private final Callback callback;
    private final Context context;

    private MoveFinishHandler(ClassroomRecordRepository repository, List list, UUID targetUuid, Callback callback, Context context) {
        this.owner = repository;
        this.records = list;
        this.targetUuid = targetUuid;
        this.callback = callback;
        this.context = context;
    }

    public static ClassRecord.MoveByReceiverHandler create(ClassroomRecordRepository repository, List list, UUID targetUuid, Callback callback, Context context) {
        return new MoveFinishHandler(repository, list, targetUuid, callback, context);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        owner.onRecordsMoved(this.records, this.targetUuid, this.callback, context, result);
    }
}
