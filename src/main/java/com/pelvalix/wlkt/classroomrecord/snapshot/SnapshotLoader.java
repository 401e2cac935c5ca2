/*
 * Builds the page list of a classroom record snapshot as one RxJava chain that runs in a fixed
 * order. First it reads the snapshot's remarks from the repository, then downloads the screen-push
 * files, then syncs the remarks by guid, and last packs everything into ClassroomRemarkBean items
 * through RemarkRecordBuilder. Each middle step emits one placeholder Object whose only job is to
 * start the next flatMap. The remarks field is shared state: the first step sets it and the sync
 * and pack steps read it, so they must run after it. Nothing runs until the Observable from
 * getObservable is subscribed.
 */
package com.pelvalix.wlkt.classroomrecord.snapshot;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.SyncRemarkParamBean;
import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.classroomrecord.error.ClassRecordException;
import com.pelvalix.wlkt.classroomrecord.remark.RemarkRecordBuilder;
import com.pelvalix.wlkt.classroomrecord.view.SnapshotRemarkRepository;
import com.pelvalix.wlkt.common.observer.ResultProvider;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ScreenPushInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SnapshotLoader implements ResultProvider<List<ClassroomRemarkBean>> {

    /**
     * Queried once per chain with the snapshot id to get the remarks.
     */
    private SnapshotRemarkRepository remarkRepository;
    /**
     * Each entry's file guid is downloaded, and the first entry's push guid names the load
     * request.
     */
    private List<ScreenPushInfo> screenPushInfos;
    /**
     * Null until the first step of the chain stores the loaded list.
     */
    private List<SnapshotRemarkBean> remarks;
    private String classId;
    private String snapshotId;

    /**
     * Syncs remarks by guid in the third step.
     */
    private AnswerRepository remarkSyncBiz;
    /**
     * Loads the screen-push files in the second step.
     */
    private FileManageRepository fileLoader;

    /**
     * Only stores the inputs and creates its own AnswerSyncManager and FileManager; no loading
     * starts here.
     */
    public SnapshotLoader(String snapshotId, String classId, List<ScreenPushInfo> screenPushInfos, SnapshotRemarkRepository remarkRepository) {
        this.remarkRepository = remarkRepository;
        this.screenPushInfos = screenPushInfos;
        this.classId = classId;
        this.snapshotId = snapshotId;

        remarkSyncBiz = new AnswerSyncManager();
        fileLoader = new FileManager();
    }

    @Override
    public Observable<List<ClassroomRemarkBean>> getObservable() {
        // Returns null rather than an Observable when there are no screen pushes, so callers must handle a
        // null result.
        if (screenPushInfos == null || screenPushInfos.size() == 0) {
            WlktLogger.logClassroomRecord("LoadSnapShotPackInfoBiz mScreenPushInfoList is null");
            return null;
        }
        // Step order is load remarks, download files, sync remarks, pack. The closing
        // subscribeOn(io) puts the subscription, and so the repository query, on an io thread.
        return remarkRepository.loadRemarks(WLKTApplication.getInstance(), String.valueOf(snapshotId)).observeOn(Schedulers.io()).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                // The raw Function's item is cast to the remark list that loadRemarks is declared
                // to emit.
                return onRemarksLoaded((List<SnapshotRemarkBean>) o);
            }

            public Observable<Object> onRemarksLoaded(List<SnapshotRemarkBean> remarks) {
                // Kept in the field for downloadRemarks and packSnapshotData; only the placeholder
                // moves down the chain.
                SnapshotLoader.this.remarks = remarks;
                return createSnapshotDownload();
            }
        }).observeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(this::downloadRemarkStep).observeOn(Schedulers.io()).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return onRemarksDownloaded(o);
            }

            // The placeholder from the remark sync is dropped here, and subscribers receive the
            // built list in its place.
            public Observable<List<ClassroomRemarkBean>> onRemarksDownloaded(Object o) {
                return createPackSnapshot();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Ignores the placeholder from the file download and starts the remark sync.
     */
    ObservableSource downloadRemarkStep(Object o) {
        return createRemarkDownload();
    }

    private Observable<Object> createSnapshotDownload() {
        return Observable.create(this::downloadSnapshot);
    }

    /**
     * Exceptions thrown here, including IOException from JsonUtil.toJson, reach subscribers as
     * onError through Observable.create.
     */
    void downloadSnapshot(ObservableEmitter emitter) throws ClassRecordException, IOException {
        WlktLogger.logClassroomRecord("Download classRecord snapshot");
        if (emitter.isDisposed()) {
            return;
        }
        // Repeats getObservable's check, so an empty push list fails the chain here.
        if (screenPushInfos == null || screenPushInfos.size() == 0) {
            throw new ClassRecordException();
        }
        WlktLogger.logClassroomRecord("ScreenPushInfos -> " + JsonUtil.toJson(screenPushInfos));
        // One guid per push, in list order; for example, three pushes give three guids.
        List picGuids = new ArrayList<>();
        for (ScreenPushInfo screenPushInfo : screenPushInfos) {
            picGuids.add(screenPushInfo.getFileGuid());
        }
        WlktLogger.logClassroomRecord("PicGuids -> " + JsonUtil.toJson(picGuids));

        FileManageLoadBean fileManageLoadBean = new FileManageLoadBean();
        fileManageLoadBean.setGuids(picGuids);
        // Only the first push supplies the request id, and the check above keeps index 0 valid.
        fileManageLoadBean.setId(String.valueOf(screenPushInfos.get(0).getPushGuid()));
        // The method returns before the files arrive, so this step completes only from the
        // callback.
        fileLoader.loadFiles(fileManageLoadBean, new FileManageListener() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onFilesLoaded(boolean success, List<FileManageDataBean> resultList, String msg) {
                WlktLogger.logClassroomRecord("LoadFileResult -> success: " + success + "  msg: " + msg);
                try {
                    WlktLogger.logClassroomRecord("LoadFileResult -> resultList: " + JsonUtil.toJson(resultList));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Skipped when emitter.isDisposed() is true, so nothing is sent after that point.
                if (!emitter.isDisposed()) {
                    // Sent whether success is true or false, since the placeholder only moves the
                    // chain on.
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }
        });
    }

    private Observable<Object> createRemarkDownload() {
        return Observable.create(this::downloadRemarks);
    }

    /**
     * Relies on remarks having been set by the first step.
     */
    void downloadRemarks(ObservableEmitter emitter) throws IOException {
        WlktLogger.logClassroomRecord("Download classRecord remark");
        if (emitter.isDisposed()) {
            return;
        }
        // With no remarks, the placeholder is emitted at once so packing still runs, with remarks
        // null or empty.
        if (remarks == null || remarks.size() == 0) {
            emitter.onNext(new Object());
            emitter.onComplete();
            return;
        }
        List<UUID> remarkGuids = new ArrayList<>();
        for (SnapshotRemarkBean remarkBean : remarks) {
            // Null entries are skipped, so the guid list can be shorter than remarks.
            if (remarkBean != null) {
                // A guid string not in UUID form makes UUID.fromString throw
                // IllegalArgumentException, which Observable.create turns into onError.
                remarkGuids.add(UUID.fromString(remarkBean.getGuid()));
            }
        }
        WlktLogger.logClassroomRecord("RemarkGuids -> " + JsonUtil.toJson(remarkGuids));
        // The callback logs the result and then emits the placeholder, just as the file-load
        // callback does.
        SyncRemarkParamBean remarkParams = new SyncRemarkParamBean("", "", remarkGuids, (success, msg) -> {
            WlktLogger.logClassroomRecord("LoadRemarkResult -> success: " + success + "  msg: " + msg);
            if (!emitter.isDisposed()) {
                emitter.onNext(new Object());
                emitter.onComplete();
            }
        });
        // Returns before the sync finishes; the chain waits for the callback above.
        remarkSyncBiz.syncRemarks(remarkParams);
    }

    private Observable<List<ClassroomRemarkBean>> createPackSnapshot() {
        return Observable.create(this::packSnapshotData);
    }

    void packSnapshotData(ObservableEmitter emitter) {
        WlktLogger.logClassroomRecord("packSnapshotData");
        // Built synchronously from the id, class, pushes and the remarks field, which may be null
        // or empty here.
        List<ClassroomRemarkBean> snapshotList = RemarkRecordBuilder.buildRemarks(String.valueOf(snapshotId), classId, screenPushInfos, remarks);
        if (emitter.isDisposed()) {
            emitter.onError(new ClassRecordException());
        } else {
            emitter.onNext(snapshotList);
            emitter.onComplete();
        }
    }
}
