/*
 * Wraps deletion of a single record from the local database as a Runnable, so the repository can
 * hand deleteRecordFromDb for that bean to whatever thread or executor runs it.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;


final class RecordBeanRunnable implements Runnable {
    private final ClassroomRecordRepository owner;
    private final ClassroomRecordBean bean;

    private RecordBeanRunnable(ClassroomRecordRepository repository, ClassroomRecordBean bean) {
        this.owner = repository;
        this.bean = bean;
    }

    public static Runnable create(ClassroomRecordRepository repository, ClassroomRecordBean bean) {
        return new RecordBeanRunnable(repository, bean);
    }

    @Override
    public void run() {
        this.owner.deleteRecordFromDb(this.bean);
    }
}
