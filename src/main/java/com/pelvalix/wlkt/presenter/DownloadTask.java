/*
 * Wraps the download of one homework as a Runnable. run() calls the receiver's startDownload with
 * the homework captured at creation, on whatever thread executes the task.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

final class DownloadTask implements Runnable {
    private final HomeworkSyncPresenter.DownloadReceiver receiver;
    private final HomeworkInfoBean homework;

    private DownloadTask(HomeworkSyncPresenter.DownloadReceiver receiver, HomeworkInfoBean homework) {
        this.receiver = receiver;
        this.homework = homework;
    }

    public static Runnable create(HomeworkSyncPresenter.DownloadReceiver receiver, HomeworkInfoBean homework) {
        return new DownloadTask(receiver, homework);
    }

    @Override
    public void run() {
        receiver.startDownload(homework);
    }
}
