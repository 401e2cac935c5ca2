/*
 * Adapts the server callback of the note-list sync to an RxJava emitter. A null result becomes an
 * ApiException error with code 10000; any other result is logged, and its data is emitted once,
 * followed by completion.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ClassRecord;
import fcr.InvokeResultOfScreenPushNoteInfo;

import java.io.IOException;

final class SyncNoteListHandler implements ClassRecord.SyncScreenPushNoteListHandler {

    private final io.reactivex.ObservableEmitter subscriber;

    private SyncNoteListHandler(io.reactivex.ObservableEmitter subscriber) {
        this.subscriber = subscriber;
    }

    public static ClassRecord.SyncScreenPushNoteListHandler create(io.reactivex.ObservableEmitter subscriber) {
        return new SyncNoteListHandler(subscriber);
    }

    @Override
    public void onFinish(InvokeResultOfScreenPushNoteInfo invokeResultOfScreenPushNoteInfo) {
        WlktLogger.logClassroomRecord("SyncListObservable -> SyncScreenPushNoteList callback ");
        // If the subscriber was disposed before the server answered, the result is dropped.
        if (!subscriber.isDisposed()) {
            if (invokeResultOfScreenPushNoteInfo == null) {
                subscriber.onError(new ApiException(10000));
            } else {
                try {
                    // A logging failure is only printed and does not stop the emission.
                    WlktLogger.logClassroomRecord("SyncListObservable -> invokeResultOfScreenPushNoteInfo: " + JsonUtil.toJson(invokeResultOfScreenPushNoteInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(invokeResultOfScreenPushNoteInfo.getData());
                subscriber.onComplete();
            }
        }
    }
}
