/*
 * When subscribed to, starts the server sync of the screen-push note list for the logged-in user.
 * It hands the emitter to SyncNoteListHandler, which delivers the result when the call finishes.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;

import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ClassRecord;

import java.util.UUID;

final class SyncScreenPushSource implements io.reactivex.ObservableOnSubscribe {

    private final Context context;
    private final String sendGuid;

    private SyncScreenPushSource(Context context, String sendGuid) {
        this.context = context;
        this.sendGuid = sendGuid;
    }

    public static io.reactivex.ObservableOnSubscribe create(Context context, String sendGuid) {
        return new SyncScreenPushSource(context, sendGuid);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter subscriber) {
        WlktLogger.logClassroomRecord("SyncListObservable -> params: [userId:" + UserInfo.getUserId(context) + " sendGuid:" + sendGuid + "]");
        // Nothing is emitted here. sendGuid must be a UUID string, or UUID.fromString throws and
        // Observable.create passes the error on.
        ClassRecord.SyncScreenPushNoteList(context, UserInfo.getUserId(context),
                UUID.fromString(sendGuid), null, null, SyncNoteListHandler.create(subscriber));
    }
}
