/*
 * Routes a three-argument result into RetryHelper.handleLocalAnswers rather than into
 * HomeworkSyncManager. It binds the record and result callback at creation and appends the
 * delivered values after them.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import java.util.List;

/**
 * Binds a homework record and a result callback so RetryHelper.handleLocalAnswers gets them with the three
 * delivered values.
 */
final class HomeworkRetryCallback implements TriResultCallback {
    private final RetryHelper createSync;
    private final HomeworkInfoBean record;
    private final HomeworkSyncManager.ResultCallback stage;

    private HomeworkRetryCallback(RetryHelper retryHelper,
                                  HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        this.createSync = retryHelper;
        this.record = homeworkInfoBean;
        this.stage = resultCallback;
    }

    public static TriResultCallback create(RetryHelper retryHelper,
                                           HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback resultCallback) {
        return new HomeworkRetryCallback(retryHelper, homeworkInfoBean, resultCallback);
    }

    @Override
    public void onResult(Object arg0, Object arg1, Object arg2) {
        // Positions matter: arg0 is taken as an Integer, arg1 as a String and arg2 as a raw List.
        // Mismatched types fail with ClassCastException before handleLocalAnswers is reached.
        this.createSync.handleLocalAnswers(this.record, this.stage, (Integer) arg0, (String) arg1, (List) arg2);
    }
}
