/*
 * Keeps local snapshot remark rows in a database table, grouped by send guid and looked up by
 * guid, and exposes them through RxJava. loadRemarks chains three steps: SyncScreenPushSource
 * fetches the note list from the server, SaveNotesSource stores it through saveRemarks, and
 * LoadRemarksSource reads the stored rows back through emitRemarks. setSynced and hasRemarks write
 * and read the per-row uploaded flag that the presenter uses to decide whether a page is already
 * synced.
 */
package com.pelvalix.wlkt.classroomrecord;

import io.reactivex.functions.Function;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.classroomrecord.view.SnapshotRemarkRepository;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.RemarkNoteInfo;
import fcr.ScreenPushNoteInfo;
import fcr.UserScreenPushInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnapshotRemarkRepositoryImpl implements SnapshotRemarkRepository {

    /**
     * DAO with the same simple name in the database package; the full name avoids a clash with the
     * interface implemented here.
     */
    private com.pelvalix.wlkt.database.SnapshotRemarkRepository snapshotDao;

    public SnapshotRemarkRepositoryImpl() {
        snapshotDao = new com.pelvalix.wlkt.database.SnapshotRemarkRepository();
    }

    private io.reactivex.Observable<ScreenPushNoteInfo> fetchScreenPush(Context context, String sendGuid) {
        return io.reactivex.Observable.create(SyncScreenPushSource.create(context, sendGuid));
    }

    /**
     * Called from SaveNotesSource on the IO scheduler. Observable.create passes any exception it
     * throws to the subscriber as onError.
     */
    void saveRemarks(ScreenPushNoteInfo screenPushNoteInfo, String sendGuid, io.reactivex.ObservableEmitter subscriber) throws IOException, SQLException {
        // With no info or no user list nothing is saved and the emitter is never called, so the
        // read step after it does not run.
        if (screenPushNoteInfo == null || screenPushNoteInfo.getUserScreenPushList() == null) {
            return;
        }

        List<SnapshotRemarkBean> snapshotRemarkBeanList = new ArrayList<>();

        // Flattens users and their notes. Two users with three notes each give six rows, each
        // tagged with that user's id and push guid and with the logged-in user's id.
        for (UserScreenPushInfo userInfo: screenPushNoteInfo.getUserScreenPushList()) {
            for (RemarkNoteInfo note: userInfo.getNoteList()) {
                SnapshotRemarkBean snapshotRemarkBean = new SnapshotRemarkBean();
                snapshotRemarkBean.setSendGuid(sendGuid);
                snapshotRemarkBean.setGuid(String.valueOf(note.getGuid()));
                snapshotRemarkBean.setType(note.getType());
                snapshotRemarkBean.setUserId(userInfo.getUserId());
                snapshotRemarkBean.setLoginUserId(UserInfo.getUserId(WLKTApplication.getContext()));
                snapshotRemarkBean.setPushGuid(String.valueOf(userInfo.getPushGuid()));
                // Rows built from the server's list are stored as already uploaded.
                snapshotRemarkBean.setUploaded(true);
                snapshotRemarkBeanList.add(snapshotRemarkBean);
            }
        }

        WlktLogger.logClassroomRecord("getSave2DB -> snapshotRemarkBeanList: " + JsonUtil.toJson(snapshotRemarkBeanList));
        snapshotDao.saveOrUpdateAll(snapshotRemarkBeanList);
        if (!subscriber.isDisposed()) {
            // The emitted value carries no data; it only triggers the next flatMap in loadRemarks.
            // Nothing is emitted once the subscriber is disposed.
            subscriber.onNext(new Object());
            subscriber.onComplete();
        }
    }

    @Override
    public List<SnapshotRemarkBean> getCachedRemarks(String sendGuid) {
        // An empty guid and a database error both give an empty list, so callers never get null.
        if (TextUtils.isEmpty(sendGuid)) {
            return Collections.emptyList();
        }
        List<SnapshotRemarkBean> snapshotRemarkBeanList = null;
        try {
            snapshotRemarkBeanList = snapshotDao.listBySendGuid(sendGuid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (snapshotRemarkBeanList == null) {
            snapshotRemarkBeanList = Collections.emptyList();
        }

        try {
            WlktLogger.logClassroomRecord(JsonUtil.toJson(snapshotRemarkBeanList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return snapshotRemarkBeanList;
    }

    public io.reactivex.Observable<List<SnapshotRemarkBean>> observeRemarks(String sendGuid) {
        return io.reactivex.Observable.create(LoadRemarksSource.create(this, sendGuid));
    }

    /**
     * Unlike getCachedRemarks, this method throws database and JSON errors, so they end the stream
     * with onError.
     */
    void emitRemarks(String sendGuid, io.reactivex.ObservableEmitter subscriber) throws IOException, SQLException {
        List<SnapshotRemarkBean> snapshotRemarkBeanList = snapshotDao.listBySendGuid(sendGuid);
        if (snapshotRemarkBeanList == null) {
            snapshotRemarkBeanList = Collections.emptyList();
        }
        WlktLogger.logClassroomRecord(JsonUtil.toJson(snapshotRemarkBeanList));
        if (!subscriber.isDisposed()) {
            subscriber.onNext(snapshotRemarkBeanList);
            subscriber.onComplete();
        }
    }

    // Syncs the note list from the server, stores it locally, then reads it back from the database
    @Override
    public io.reactivex.Observable<List<SnapshotRemarkBean>> loadRemarks(Context context, String sendGuid) {
        // Each stage is switched to the IO scheduler, and only the final list is delivered on the
        // main thread. An error in any step ends the whole chain.
        return fetchScreenPush(context, sendGuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<ScreenPushNoteInfo, io.reactivex.ObservableSource<Object>>() {
                    @Override
                    public io.reactivex.ObservableSource<Object> apply(ScreenPushNoteInfo screenPushNoteInfo) {
                        return saveNotesObservable(sendGuid, screenPushNoteInfo);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<Object, io.reactivex.ObservableSource<List<SnapshotRemarkBean>>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<SnapshotRemarkBean>> apply(Object o) {
                        return observeRemarks(sendGuid);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private io.reactivex.Observable<Object> saveNotesObservable(String sendGuid, ScreenPushNoteInfo screenPushNoteInfo) {
        return io.reactivex.Observable.create(SaveNotesSource.create(this, screenPushNoteInfo, sendGuid));
    }

    @Override
    public void setSynced(String guid, boolean uploaded) {
        try {
            SnapshotRemarkBean bean = snapshotDao.getByGuid(guid);
            // An unknown guid is ignored, so no row is created; database errors are only logged.
            if (bean != null) {
                bean.setUploaded(uploaded);
                snapshotDao.saveOrUpdate(bean);
            }
        } catch (SQLException e) {
            WlktLogger.logClassroomRecord(Log.getStackTraceString(e));
        }
    }

    // An empty guid counts as uploaded; an unknown guid as not uploaded
    @Override
    public boolean hasRemarks(String guid) {
        if (TextUtils.isEmpty(guid)) {
            return true;
        }
        try {
            SnapshotRemarkBean bean = snapshotDao.getByGuid(guid);
            if (bean != null) {
                return bean.isUploaded();
            }
        } catch (SQLException e) {
            // A database error also yields false.
            WlktLogger.logClassroomRecord(Log.getStackTraceString(e));
        }
        return false;
    }
}
