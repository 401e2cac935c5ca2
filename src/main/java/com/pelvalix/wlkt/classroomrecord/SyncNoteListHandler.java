package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ClassRecord;
import fcr.InvokeResultOfScreenPushNoteInfo;

import java.io.IOException;

/**
 * Hands the server callback to the subscriber. A null result is passed on as ApiException(10000),
 * and otherwise its data is passed on and then completion.
 */
final class SyncNoteListHandler implements ClassRecord.SyncScreenPushNoteListHandler {

    private final a.a.d_2 subscriber;

    private SyncNoteListHandler(a.a.d_2 subscriber) {
        this.subscriber = subscriber;
    }

    public static ClassRecord.SyncScreenPushNoteListHandler create(a.a.d_2 subscriber) {
        return new SyncNoteListHandler(subscriber);
    }

    @Override
    public void onFinish(InvokeResultOfScreenPushNoteInfo invokeResultOfScreenPushNoteInfo) {
        WlktLogger.logClassroomRecord("SyncListObservable -> SyncScreenPushNoteList callback ");
        if (!subscriber.b()) {
            if (invokeResultOfScreenPushNoteInfo == null) {
                subscriber.a(new ApiException(10000));
            } else {
                try {
                    // A logging failure is only printed, so the data is still delivered.
                    WlktLogger.logClassroomRecord("SyncListObservable -> invokeResultOfScreenPushNoteInfo: " + JsonUtil.toJson(invokeResultOfScreenPushNoteInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subscriber.a(invokeResultOfScreenPushNoteInfo.getData());
                subscriber.b_();
            }
        }
    }
}
