/*
 * Read step of SnapshotRemarkRepositoryImpl.loadRemarks: on subscription it has the repository
 * emit the stored rows for one send guid.
 */
package com.pelvalix.wlkt.classroomrecord;

import java.io.IOException;
import java.sql.SQLException;

final class LoadRemarksSource implements io.reactivex.ObservableOnSubscribe {

    private final SnapshotRemarkRepositoryImpl repository;
    private final String sendGuid;

    private LoadRemarksSource(SnapshotRemarkRepositoryImpl repository, String sendGuid) {
        this.repository = repository;
        this.sendGuid = sendGuid;
    }

    public static io.reactivex.ObservableOnSubscribe create(SnapshotRemarkRepositoryImpl repository, String sendGuid) {
        return new LoadRemarksSource(repository, sendGuid);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter subscriber) throws IOException, SQLException {
        repository.emitRemarks(sendGuid, subscriber);
    }
}
