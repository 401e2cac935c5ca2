package com.pelvalix.wlkt.sharedres;

import a.a.d_2;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo;
import fcr.ShareResource;

import java.io.IOException;

final class SyncListCallback implements ShareResource.SyncListByUserHandler {
    private final d_2 emitter;

    private SyncListCallback(d_2 emitter) {
        this.emitter = emitter;
    }

    public static ShareResource.SyncListByUserHandler create(d_2 emitter) {
        return new SyncListCallback(emitter);
    }

    @Override
    public void onFinish(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result) {
        // Nothing is passed on when emitter.b() is true. A null result becomes
        // ApiException(10000).
        if (!emitter.b()) {

            if(result == null){
                emitter.a(new ApiException(10000));
            }else{
                try {
                    // A failure to log the result does not stop the result from being passed on.
                    WlktLogger.logSharedRes(JsonUtil.toJson(result));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.a(result);
                emitter.b_();
            }

        }
    }
}
