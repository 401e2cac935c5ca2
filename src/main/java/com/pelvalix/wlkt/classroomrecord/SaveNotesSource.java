/*
 * Save step of SnapshotRemarkRepositoryImpl.loadRemarks: on subscription it stores the fetched
 * note info under one send guid, and the repository then emits a single trigger value.
 */
package com.pelvalix.wlkt.classroomrecord;

import fcr.ScreenPushNoteInfo;

import java.io.IOException;
import java.sql.SQLException;

final class SaveNotesSource implements io.reactivex.ObservableOnSubscribe {

    private final SnapshotRemarkRepositoryImpl repository;
    private final ScreenPushNoteInfo info;
    private final String sendGuid;

    private SaveNotesSource(SnapshotRemarkRepositoryImpl repository, ScreenPushNoteInfo info, String sendGuid) {
        this.repository = repository;
        this.info = info;
        this.sendGuid = sendGuid;
    }

    public static io.reactivex.ObservableOnSubscribe create(SnapshotRemarkRepositoryImpl repository, ScreenPushNoteInfo info, String sendGuid) {
        return new SaveNotesSource(repository, info, sendGuid);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter subscriber) throws IOException, SQLException {
        repository.saveRemarks(info, sendGuid, subscriber);
    }
}
