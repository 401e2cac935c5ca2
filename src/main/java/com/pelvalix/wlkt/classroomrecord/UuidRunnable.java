/*
 * Binds a repository and one UUID into a Runnable whose run calls loadAnswerFromDb with that UUID.
 * The call can then be handed to anything that executes Runnables later.
 */
package com.pelvalix.wlkt.classroomrecord;

import java.util.UUID;

final class UuidRunnable implements Runnable {
    private final ClassroomRecordRepository presenter;
    private final UUID uuid;

    private UuidRunnable(ClassroomRecordRepository presenter, UUID uuid) {
        this.presenter = presenter;
        this.uuid = uuid;
    }

    public static Runnable create(ClassroomRecordRepository presenter, UUID uuid) {
        return new UuidRunnable(presenter, uuid);
    }

    @Override
    public void run() {
        presenter.loadAnswerFromDb(uuid);
    }
}
