/*
 * First step of a shared-resource load. On subscription it logs the query parameters and current
 * user id, then calls ShareResource.SyncListByUser with the stored time range, page and offset. It
 * emits nothing itself; the SyncListCallback it hands the emitter to delivers the result or the
 * error.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;

import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ShareResource;

final class SyncListAction implements ObservableOnSubscribe {
    private final String startTime;
    private final String endTime;
    private final int page;
    private final int offset;
    private final Context context;
    private final String subjectCode;
    private final String parentGuid;

    private SyncListAction(String startTime, String endTime, int page, int offset, Context context, String subjectCode, String parentGuid) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.page = page;
        this.offset = offset;
        this.context = context;
        this.subjectCode = subjectCode;
        this.parentGuid = parentGuid;
    }

    public static ObservableOnSubscribe create(String startTime, String endTime, int page, int offset, Context context, String subjectCode, String parentGuid) {
        return new SyncListAction(startTime, endTime, page, offset, context, subjectCode, parentGuid);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        WlktLogger.logSharedRes("params: [StartTime:" + startTime + " EndTime:" + endTime + " page:" + page + " offset:" + offset + " userId:" + UserInfo.getUserId(context)
                + " subjectCode: " + this.subjectCode + " parentGuid: " + parentGuid);

        ShareResource.SyncListByUserHandler handler = SyncListCallback.create(emitter);
        // The user id is read from UserInfo at subscription time, not when the action is created.
        ShareResource.SyncListByUser(context, UserInfo.getUserId(context), startTime, endTime, page, offset, handler);
    }

}
