/*
 * Adapts a three-argument result callback into HomeworkSyncManager.handleLoadAnswersResult. The
 * manager, record and result callback are stored when the answer load starts, and onResult adds
 * the three delivered values after them.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import java.util.List;

/**
 * Binds a homework record and a result callback, so handleLoadAnswersResult gets them along with the
 * three values delivered later.
 */
final class HomeworkLoadCallback implements TriResultCallback {
    private final HomeworkSyncManager createSync;
    private final HomeworkInfoBean record;
    private final HomeworkSyncManager.ResultCallback stage;

    private HomeworkLoadCallback(HomeworkSyncManager homeworkSyncManager,
                                 HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        this.createSync = homeworkSyncManager;
        this.record = homeworkInfoBean;
        this.stage = resultCallback;
    }

    public static TriResultCallback create(HomeworkSyncManager homeworkSyncManager,
                                           HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkLoadCallback(homeworkSyncManager, homeworkInfoBean, resultCallback);
    }

    @Override
    public void onResult(Object arg0, Object arg1, Object arg2) {
        // The delivered values are cast to Integer, String and List in that order. A value of
        // another type throws ClassCastException here, while null passes the cast and reaches
        // handleLoadAnswersResult as is.
        this.createSync.handleLoadAnswersResult(this.record, this.stage, (Integer) arg0, (String) arg1, (List) arg2);
    }
}
