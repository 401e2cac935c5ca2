/*
 * Turns the completion of an assignment move call into a call on
 * HomeworkSyncManager.handleMoveResult. create captures the manager, status callback, list and
 * UUID in final fields. onFinish later passes them on, followed by the boolean invoke result, so
 * each handler serves one request.
 */
package com.pelvalix.wlkt.answersync;

import fcr.Assignment;
import fcr.InvokeResultOfBoolean;

import java.util.List;
import java.util.UUID;

final class BookUpdateFinishHandler implements Assignment.MoveByReceiveHandler {
    private final HomeworkSyncManager createSync;
    private final HomeworkSyncManager.StatusCallback stage;
    private final List str;
    private final UUID uuid;

    private BookUpdateFinishHandler(HomeworkSyncManager homeworkSyncManager, HomeworkSyncManager.StatusCallback moveCallback, List list, UUID uuid) {
        this.createSync = homeworkSyncManager;
        this.stage = moveCallback;
        this.str = list;
        this.uuid = uuid;
    }

    public static Assignment.MoveByReceiveHandler create(HomeworkSyncManager homeworkSyncManager, HomeworkSyncManager.StatusCallback moveCallback, List list, UUID uuid) {
        return new BookUpdateFinishHandler(homeworkSyncManager, moveCallback, list, uuid);
    }

    @Override // fcr.Assignment.MoveByReceiveHandler
    public void onFinish(InvokeResultOfBoolean invokeResultOfBoolean) {
        // The result is forwarded without a null check, so handleMoveResult sees whatever the
        // library delivers.
        this.createSync.handleMoveResult(this.stage, this.str, this.uuid, invokeResultOfBoolean);
    }
}
