/*
 * Runnable that passes its captured list of records to the repository's deleteRecordsFromDb when
 * run, deferring a batch database delete to the thread that executes it.
 */
package com.pelvalix.wlkt.classroomrecord;

import java.util.List;

final class RecordListRunnable implements Runnable {
    private final ClassroomRecordRepository owner;
    private final List records;

    private RecordListRunnable(ClassroomRecordRepository repository, List list) {
        this.owner = repository;
        this.records = list;
    }

    public static Runnable create(ClassroomRecordRepository repository, List list) {
        return new RecordListRunnable(repository, list);
    }

    @Override
    public void run() {
        owner.deleteRecordsFromDb(this.records);
    }
}
