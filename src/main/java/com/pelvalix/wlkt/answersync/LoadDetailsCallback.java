/*
 * Binds an AnswerCollect statistics-details reply to the request that started it.
 * ErrorCollectionLoader.readLocalData creates it, and onFinish hands the reply to that loader's
 * handleLoadResult.
 */
package com.pelvalix.wlkt.answersync;

import fcr.AnswerCollect;
import fcr.InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo;

final class LoadDetailsCallback implements AnswerCollect.LoadCollectionStatisticsDetailsHandler {
    private final ErrorCollectionLoader owner;
    private final DataLoader.BaseDataBean request;

    private LoadDetailsCallback(ErrorCollectionLoader owner, DataLoader.BaseDataBean request) {
        this.owner = owner;
        this.request = request;
    }

    public static AnswerCollect.LoadCollectionStatisticsDetailsHandler   create(ErrorCollectionLoader owner, DataLoader.BaseDataBean request) {
        return new LoadDetailsCallback(owner, request);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo result) {
        // The reply is forwarded unchecked, and handleLoadResult treats a null reply the same as a
        // failed one.
        owner.handleLoadResult(request, result);
    }
}
