/*
 * Receives the SyncListByUser result and passes it into the Observable that SyncListAction
 * created. A non-null result is logged as JSON, then emitted once and completed, which lets the
 * next flatMap step start with it.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo;
import fcr.ShareResource;

import java.io.IOException;

final class SyncListCallback implements ShareResource.SyncListByUserHandler {
    private final ObservableEmitter emitter;

    private SyncListCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    public static ShareResource.SyncListByUserHandler create(ObservableEmitter emitter) {
        return new SyncListCallback(emitter);
    }

    @Override
    public void onFinish(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result) {
        // Nothing is passed on when emitter.isDisposed() is true. A null result becomes
        // ApiException(10000).
        if (!emitter.isDisposed()) {

            if(result == null){
                emitter.onError(new ApiException(10000));
            }else{
                try {
                    WlktLogger.logSharedRes(JsonUtil.toJson(result));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onNext(result);
                emitter.onComplete();
            }

        }
    }
}
