/*
 * Adapts the AnswerCollect rename-finished callback to CollectionPresenter. It keeps the request
 * it was created for and hands that request, together with the raw result, to onRenameCollectDone.
 */
package com.pelvalix.wlkt.answersync;

import fcr.AnswerCollect;
import fcr.InvokeResultOfBoolean;

final class CollectQuestionFinishHandler implements AnswerCollect.ReNameCollectQuestionHandler {
    private final CollectionPresenter manager;
    private final DataLoader.BaseDataBean request;

    private CollectQuestionFinishHandler(CollectionPresenter manager, DataLoader.BaseDataBean request) {
        this.manager = manager;
        this.request = request;
    }

    public static AnswerCollect.ReNameCollectQuestionHandler  create(CollectionPresenter manager, DataLoader.BaseDataBean request) {
        return new CollectQuestionFinishHandler(manager, request);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean result) {
        // The result is passed on unchecked, so a null or failed result reaches the presenter as
        // it is.
        manager.onRenameCollectDone(request, result);
    }
}
