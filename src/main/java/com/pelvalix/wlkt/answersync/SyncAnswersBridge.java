/*
 * Implements Answer.SyncAnswerListHandler by passing the InvokeResultOfIListOfAnswerInfo to
 * syncAnswerInfoCallback on the bound AnswerSyncManager, together with the callback and
 * SyncAnswerParamBean captured when the request was made.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;

import fcr.Answer;
import fcr.InvokeResultOfIListOfAnswerInfo;

final class SyncAnswersBridge implements Answer.SyncAnswerListHandler {
    private final AnswerSyncManager manager;
    private final BiResultCallback callback;
    /**
     * Kept so that the manager receives the request parameters paired with the matching result.
     */
    private final SyncAnswerParamBean bean;

    private SyncAnswersBridge(AnswerSyncManager manager, BiResultCallback callback,
                              SyncAnswerParamBean bean) {
        this.manager = manager;
        this.callback = callback;
        this.bean = bean;
    }

    public static Answer.SyncAnswerListHandler create(AnswerSyncManager manager, BiResultCallback callback,
                                                     SyncAnswerParamBean bean) {
        return new SyncAnswersBridge(manager, callback, bean);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfAnswerInfo result) {
        // The manager given to create must be non-null, or this instance call throws
        // NullPointerException when the list arrives.
        manager.syncAnswerInfoCallback(callback, bean, result);
    }
}
