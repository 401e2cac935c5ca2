/*
 * Feeds a three-argument result into HomeworkSyncManager.handleOldAnswerResult. The manager,
 * homework record and result callback are captured at creation so the later result can be matched
 * to that record.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import java.util.List;

/**
 * Binds a homework record and a result callback to a three-argument callback, so
 * handleOldAnswerResult receives them together with the delivered values.
 */
final class HomeworkSaveCallback implements TriResultCallback {
    private final HomeworkSyncManager createSync;
    private final HomeworkInfoBean record;
    private final HomeworkSyncManager.ResultCallback stage;

    private HomeworkSaveCallback(HomeworkSyncManager homeworkSyncManager,
                                 HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        this.createSync = homeworkSyncManager;
        this.record = homeworkInfoBean;
        this.stage = resultCallback;
    }

    public static TriResultCallback create(HomeworkSyncManager homeworkSyncManager,
                                           HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkSaveCallback(homeworkSyncManager, homeworkInfoBean, resultCallback);
    }

    @Override
    public void onResult(Object arg0, Object arg1, Object arg2) {
        // The delivered values are cast to Integer, String and List. The raw List carries no
        // element type, so handleOldAnswerResult must know what it holds. Null values pass the
        // casts.
        this.createSync.handleOldAnswerResult(this.record, this.stage, (Integer) arg0, (String) arg1, (List) arg2);
    }
}
