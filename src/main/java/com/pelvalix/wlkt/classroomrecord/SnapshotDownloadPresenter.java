/*
 * Loads the snapshots and remarks of one classroom record and hands them to a page view. The
 * constructor parses the record's screen-push list. startProgress then streams snapshot beans from
 * a SnapshotLoader on the main thread, while finishProgress rebuilds them from the remark cache
 * without loading. Both paths end in dispatchSnapshots, which stores a native copy for later
 * selection through setProgress and sends a JSON form to the view. cancelProgress drops the
 * subscriptions that startProgress registered.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.util.Log;

import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.classroomrecord.bean.SnapshotRemarkH5Bean;
import com.pelvalix.wlkt.classroomrecord.remark.RemarkRecordBuilder;
import com.pelvalix.wlkt.classroomrecord.snapshot.SnapshotLoader;
import com.pelvalix.wlkt.classroomrecord.view.ProgressView;
import com.pelvalix.wlkt.classroomrecord.view.RecordPageView;
import com.pelvalix.wlkt.classroomrecord.view.SnapshotRemarkRepository;
import com.pelvalix.wlkt.common.observer.BaseObserver;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ScreenPushInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class SnapshotDownloadPresenter implements ProgressView {
    /**
     * May be null; startProgress then only refreshes the view and finishProgress does nothing.
     */
    private ClassroomRecordBean classroomRecord;
    private SnapshotRemarkRepository cache;
    /**
     * Holds the subscription from each startProgress call, so cancelProgress can cancel them
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Null when the record is null or its screen-push JSON fails to parse, which disables loading.
     */
    private List<ScreenPushInfo> screenPushInfos;
    /**
     * Items from the last dispatch, in the same order as the JSON list sent to the view.
     */
    private List<ClassroomRemarkBean> snapshotItems;
    private RecordPageView view;

    SnapshotDownloadPresenter(RecordPageView view, ClassroomRecordBean classroomRecord) {
        this.view = view;
        this.classroomRecord = classroomRecord;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.cache = new SnapshotRemarkRepositoryImpl();
        if (this.classroomRecord != null) {
            try {
                // The anonymous TypeReference keeps the generic list type, so the parser yields
                // ScreenPushInfo elements.
                this.screenPushInfos = JsonUtil.fromJsonType(classroomRecord.getScreenPushList(), new TypeReference<ArrayList<ScreenPushInfo>>() {
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.pelvalix.wlkt.classroomrecord.view.ProgressView
    public void startProgress() {
        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark");
        if (this.classroomRecord == null || this.screenPushInfos == null) {
            // With nothing to load, the view is only told to refresh its pages.
            this.view.refreshPages();
        } else {
            // The record guid is passed as a string, along with the creator name and the shared
            // remark cache.
            SnapshotLoader loader = new SnapshotLoader(String.valueOf(this.classroomRecord.getGuid()), this.classroomRecord.getCreateUserName(), this.screenPushInfos, this.cache);
            io.reactivex.Observable<List<ClassroomRemarkBean>> snapBeanList = loader.getObservable();
            if (snapBeanList == null) {
                this.view.refreshPages();
            } else {
                // Results are delivered on the Android main thread, so each callback can update
                // the view directly.
                snapBeanList.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                    public void onNext(List<ClassroomRemarkBean> snapshotRemarkNativeBeanList) {
                        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark -> onNext");
                        SnapshotDownloadPresenter.this.dispatchSnapshots(snapshotRemarkNativeBeanList);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark -> onSubscribe");
                        // Registered so that cancelProgress can dispose the stream.
                        SnapshotDownloadPresenter.this.disposables.add(d);
                    }

                    @Override
                    public void handleError(Throwable exception) {
                        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark -> onException");
                        // An error clears the pages, while onComplete refreshes them.
                        SnapshotDownloadPresenter.this.view.clearPages();
                    }

                    @Override
                    public void onComplete() {
                        SnapshotDownloadPresenter.this.view.refreshPages();
                        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark -> onComplete");
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Bridges the raw-typed observer method to the typed onNext above.
                        onNext((List) obj);
                    }
                });
            }
        }
    }

    @Override // com.pelvalix.wlkt.classroomrecord.view.ProgressView
    public void finishProgress() {
        WlktLogger.logClassroomRecord("downloadSnapshotAndRemark");
        if (this.classroomRecord == null || this.screenPushInfos == null) {
            return;
        }
        // Uses only cached remarks for this record; a null or empty cache leaves the view
        // untouched.
        List<SnapshotRemarkBean> snapshotRemarkList = this.cache.getCachedRemarks(String.valueOf(this.classroomRecord.getGuid()));
        if (snapshotRemarkList != null && snapshotRemarkList.size() != 0) {
            WlktLogger.logClassroomRecord("downloadSnapshotAndRemark from cache");
            dispatchSnapshots(RemarkRecordBuilder.buildRemarks(String.valueOf(this.classroomRecord.getGuid()), this.classroomRecord.getCreateUserName(), this.screenPushInfos, snapshotRemarkList));
        }
    }

    private void dispatchSnapshots(List<ClassroomRemarkBean> snapshotRemarkNativeBeanList) {
        // A null list still updates the view, with an empty title.
        if (snapshotRemarkNativeBeanList == null) {
            WlktLogger.logClassroomRecord("snapshotRemarkNativeBeanList is null");
            this.view.showPageTitle("");
            return;
        }
        try {
            WlktLogger.logClassroomRecord("snapshotRemarkNativeBeanList: " + JsonUtil.toJson(snapshotRemarkNativeBeanList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<SnapshotRemarkH5Bean> snapshotRemarkH5BeanList = new ArrayList<>();
        // Replaced before serialization, so setProgress sees the new items even if the JSON step
        // below fails.
        this.snapshotItems = new ArrayList();
        for (ClassroomRemarkBean eachBean : snapshotRemarkNativeBeanList) {
            // The native copy omits remark data, which goes only into the H5 bean.
            ClassroomRemarkBean bean = new ClassroomRemarkBean();
            bean.setRemarkGuid(eachBean.getRemarkGuid());
            bean.setTime(eachBean.getTime());
            bean.setImage(eachBean.getImage());
            bean.setName(eachBean.getName());
            bean.setScreenPushGuid(eachBean.getScreenPushGuid());
            bean.setClassroomRecordGuid(eachBean.getClassroomRecordGuid());
            this.snapshotItems.add(bean);
            SnapshotRemarkH5Bean h5Bean = new SnapshotRemarkH5Bean();
            h5Bean.setTime(eachBean.getTime());
            h5Bean.setImage(eachBean.getImage());
            h5Bean.setRemarkData(eachBean.getRemarkData());
            h5Bean.setName(eachBean.getName());
            snapshotRemarkH5BeanList.add(h5Bean);
        }
        WlktLogger.logClassroomRecord("parse");
        String snapshotParam = null;
        try {
            snapshotParam = JsonUtil.toJson(snapshotRemarkH5BeanList);
        } catch (IOException e2) {
            e2.printStackTrace();
            WlktLogger.logClassroomRecord(" IOException" + Log.getStackTraceString(e2));
        }
        // A serialization failure leaves the view's title unchanged.
        if (snapshotParam == null) {
            WlktLogger.logClassroomRecord(" snapshotParam is null");
            return;
        }
        WlktLogger.logClassroomRecord(" snapshotParam:" + snapshotParam);
        this.view.showPageTitle(snapshotParam);
    }

    @Override // com.pelvalix.wlkt.classroomrecord.view.ProgressView
    public void setProgress(int index) {
        // Rejects out-of-range positions: with 3 items, only 0 to 2 open pages, and 3 is logged as
        // invalid.
        if (this.snapshotItems == null || this.snapshotItems.size() == 0 || index < 0 || index >= this.snapshotItems.size()) {
            WlktLogger.logClassroomRecord("onItemClicked invalid index");
        } else {
            this.view.showPages(this.snapshotItems, index);
        }
    }

    @Override // com.pelvalix.wlkt.classroomrecord.view.ProgressView
    public void cancelProgress() {
        // clear disposes the held subscriptions but leaves the container usable, so startProgress
        // can run again.
        this.disposables.clear();
    }
}
