/*
 * Captures an AnswerSyncManager, an InvokeResultOfIListOfAnswerInfo, a callback and a
 * SyncAnswerParamBean. On run it calls handleAnswerInfoResult on that manager, moving the handling
 * of an answer list result onto whichever thread executes this Runnable.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;

import fcr.InvokeResultOfIListOfAnswerInfo;

final class SyncAnswerRunnable implements Runnable {
    private final AnswerSyncManager manager;
    private final InvokeResultOfIListOfAnswerInfo info;
    private final BiResultCallback callback;
    /**
     * Carries the request parameters alongside the result and is passed last, after the result and
     * the callback.
     */
    private final SyncAnswerParamBean bean;

    private SyncAnswerRunnable(AnswerSyncManager manager, InvokeResultOfIListOfAnswerInfo info,
                               BiResultCallback callback, SyncAnswerParamBean bean) {
        this.manager = manager;
        this.info = info;
        this.callback = callback;
        this.bean = bean;
    }

    public static Runnable create(AnswerSyncManager manager, InvokeResultOfIListOfAnswerInfo info,
                                  BiResultCallback callback, SyncAnswerParamBean bean) {
        return new SyncAnswerRunnable(manager, info, callback, bean);
    }

    @Override
    public void run() {
        // The argument order is result, callback, bean, whereas SyncAnswersBridge calls
        // syncAnswerInfoCallback with callback, bean, result, so the two orders must not be mixed
        // up.
        manager.handleAnswerInfoResult(info, callback, bean);
    }
}
