/*
 * Wraps a ClassroomRecordRepository in a Runnable whose run calls loadUnavailableRecordsFromDb on
 * it. The private constructor leaves create as the only way to build one.
 */
package com.pelvalix.wlkt.classroomrecord;

final class CallbackRunnable implements Runnable {
    private final ClassroomRecordRepository presenter;

    private CallbackRunnable(ClassroomRecordRepository presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ClassroomRecordRepository presenter) {
        return new CallbackRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.loadUnavailableRecordsFromDb();
    }
}
