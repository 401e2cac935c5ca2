/*
 * Adapts the sync manager's ResultCallback to an OpenResultHandler, passing the homework captured
 * at creation together with the reported status and result homework.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager.ResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

final class OpenResultCallback implements ResultCallback {
    private final HomeworkSyncPresenter.OpenResultHandler handler;
    private final HomeworkInfoBean homework;

    private OpenResultCallback(HomeworkSyncPresenter.OpenResultHandler handler, HomeworkInfoBean homework) {
        this.handler = handler;
        this.homework = homework;
    }

    public static ResultCallback create(HomeworkSyncPresenter.OpenResultHandler handler, HomeworkInfoBean homework) {
        return new OpenResultCallback(handler, homework);
    }

    @Override
    public void onResult(int status, HomeworkInfoBean result) {
        // The two homework arguments can differ: the first is the one given to create, and the
        // second is whatever the caller of onResult supplies.
        handler.handleResult(homework, status, result);
    }
}
