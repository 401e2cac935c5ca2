/*
 * Drives a record page over a list of classroom remark items. The two navigation methods step the
 * index back or forward and then call seekEnd, which updates the toolbar flags, copies the
 * selected item into currentItem and attaches its locally stored handwriting. seekStart then
 * uploads that handwriting for currentItem to the remark service on an IO thread and reports the
 * result on the main thread. The uploaded and uploading flags are shared between these steps and
 * the upload callbacks, and stop disposes any request still pending.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.classroomrecord.view.PlaybackView;
import com.pelvalix.wlkt.classroomrecord.view.SnapshotRemarkRepository;
import com.pelvalix.wlkt.classroomrecord.view.ToolbarView2;
import com.pelvalix.wlkt.common.observer.BaseObserver;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.screenpush.RemarkServiceImpl;
import com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;
import fcr.RemarkNoteItem;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

class AnswerRemarkPresenter implements PlaybackView {

    private ToolbarView2 view;
    private int index;
    private List<ClassroomRemarkBean> items;

    private io.reactivex.disposables.CompositeDisposable subscriptions;
    private RemarkNoteRepository uploadService;
    private AnswerSyncManager remarkStore;
    private SnapshotRemarkRepository snapshotRepository;

    /**
     * Copy of the entry at index, built by seekEnd. It is null until seekEnd has run, and
     * seekStart uploads nothing while it is null.
     */
    private ClassroomRemarkBean currentItem;
    /**
     * True when the current item's remark is already marked uploaded locally; seekEnd sets it from
     * the repository and a successful upload sets it to true.
     */
    private boolean uploaded;
    /**
     * Keeps a second upload from starting while one is in flight; it is cleared on error, on
     * success and on completion.
     */
    private boolean uploading;

    /**
     * Loads no page; seekEnd must be called before currentItem and the toolbar reflect index.
     */
    AnswerRemarkPresenter(ToolbarView2 view, int index, List<ClassroomRemarkBean> items) {
        this.view = view;
        this.index = index;
        this.items = items;

        remarkStore = new AnswerSyncManager();
        snapshotRepository = new SnapshotRemarkRepositoryImpl();
        uploaded = false;
        uploading = false;
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void play() {
        // Moves to the previous item, and at index 0 nothing changes. For example, with index 2
        // this loads item 1.
        if (index == 0) {
            WlktLogger.logClassroomRecord(" onPreviousClicked invalid index");
            return;
        }
        index--;
        seekEnd();
    }

    @Override
    public void pause() {
        // Moves to the next item, and at the last index nothing changes. With 3 items and index 2
        // the call only logs.
        if (index == items.size() - 1) {
            WlktLogger.logClassroomRecord(" onNextClicked invalid index");
            return;
        }
        index++;
        seekEnd();
    }

    @Override
    public void stop() {
        // Clearing disposes a pending upload, so its callbacks no longer run.
        subscriptions.clear();
    }

    @Override
    public void seekStart() {
        // Nothing to upload, already uploaded, or an upload is in progress
        if (currentItem == null || currentItem.getRemarkData() == null || uploaded || uploading) {
            return;
        }

        // The remark is read again from the local store with type 1 rather than taken from
        // currentItem, because currentItem holds only the parsed handwriting.
        AnswerRemarkInfoBean answerRemarkInfoBean = null;
        try {
            answerRemarkInfoBean = remarkStore.loadRemarkInfo(currentItem.getRemarkGuid(), 1);
        } catch (SQLException e) {
            e.printStackTrace();
            WlktLogger.logClassroomRecord(Log.getStackTraceString(e));
        }catch (IOException e) {
            e.printStackTrace();
            WlktLogger.logClassroomRecord(Log.getStackTraceString(e));
        }
        if (answerRemarkInfoBean == null) {
            WlktLogger.logClassroomRecord(" answerRemarkDataInfoBean is null ");
            return;
        }

        uploading = true;
        view.setTitle("正在上传笔记...");
        WlktLogger.logClassroomRecord(" start uploadClicked ");
        // Captured so the callbacks can tell whether the page has changed. seekEnd replaces
        // currentItem with a new object, so the later item == currentItem check fails once the
        // user has navigated away.
        final ClassroomRemarkBean uploadItem = currentItem;
        RemarkNoteItem item = new RemarkNoteItem();
        // UUID.fromString throws IllegalArgumentException for a guid not in UUID form; the same
        // holds for the record and screen push guids below.
        item.setGuid(UUID.fromString(currentItem.getRemarkGuid()));
        item.setData(answerRemarkInfoBean.getRemarks());
        item.setType(1);

        if (uploadService == null) {
            uploadService = new RemarkServiceImpl();
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // flag and view updates below happen on the UI thread.
        uploadService.submitRemark(UserInfo.getUserId(WLKTApplication.getContext()), UUID.fromString(currentItem.getClassroomRecordGuid()), UUID.fromString(currentItem.getScreenPushGuid()), item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitResult((InvokeResultOfBoolean) o);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        WlktLogger.logClassroomRecord(" submitScreenShareLayerData onException");
                        view.refreshList();
                        view.setShareable(false);
                        // Resetting the flag lets seekStart try again, while uploaded stays false.
                        uploading = false;
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        subscriptions.add(d);
                    }

                    public void onSubmitResult(InvokeResultOfBoolean invokeResultOfBoolean) {
                        WlktLogger.logClassroomRecord(" submitScreenShareLayerData onNext");
                        // A result that reports failure is handled as the error is: nothing is
                        // marked synced, so the upload can be tried again.
                        if (!Boolean.TRUE.equals(invokeResultOfBoolean.getSuccess())) {
                            // A null success value also lands here, because only Boolean.TRUE
                            // passes the check above.
                            handleError(null);
                            return;
                        }
                        uploading = false;
                        ClassroomRemarkBean item = uploadItem;
                        // A null item turns sharing off and leaves uploaded false.
                        if (item == null) {
                            view.setShareable(false);
                            return;
                        }
                        view.setShareable(true);
                        // The synced flag is stored even when the user has moved to another item,
                        // so seekEnd reads that item as uploaded on a later visit.
                        snapshotRepository.setSynced(item.getRemarkGuid(), true);
                        if (item == currentItem) {
                            uploaded = true;
                            view.setEditable(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        WlktLogger.logClassroomRecord(" submitScreenShareLayerData onComplete");
                        uploading = false;
                        view.refreshList();
                    }
                });
    }

    @Override
    public void seekEnd() {
        // An empty list or an out-of-range index leaves the view and currentItem unchanged.
        if (items == null || items.size() == 0) {
            return;
        }
        if (index < 0 || index >= items.size()) {
            return;
        }

        // There is no previous item at index 0 and no next item at the last index, so the matching
        // controls are turned off.
        if (index == 0) {
            view.setPlayable(false);
        } else {
            view.setPlayable(true);
        }
        if (index == items.size() - 1) {
            view.setDeletable(false);
        } else {
            view.setDeletable(true);
        }

        view.setTitle("正在加载...");

        ClassroomRemarkBean item = items.get(index);
        // hasRemarks returns true for an empty guid, so an item without a remark guid starts out
        // editable.
        uploaded = snapshotRepository.hasRemarks(item.getRemarkGuid());
        view.setEditable(uploaded);

        // Work on a copy so the list entry keeps its original state
        currentItem = new ClassroomRemarkBean();
        currentItem.setClassroomRecordGuid(item.getClassroomRecordGuid());
        currentItem.setScreenPushGuid(item.getScreenPushGuid());
        currentItem.setName(item.getName());
        currentItem.setImage(item.getImage());
        currentItem.setTime(item.getTime());
        currentItem.setRemarkGuid(item.getRemarkGuid());

        // Remark data is filled only when the guid is set, the stored info loads and its remarks
        // parse. Otherwise currentItem has no remark data and seekStart returns at once.
        if(!TextUtils.isEmpty(item.getRemarkGuid())){
            AnswerRemarkInfoBean answerRemarkInfoBean = null;
            try {
                answerRemarkInfoBean = remarkStore.loadRemarkInfo(item.getRemarkGuid(), 1);
                WlktLogger.logClassroomRecord(" answerRemarkInfoBean "+JsonUtil.toJson(answerRemarkInfoBean));
            } catch (SQLException | IOException e) {
                e.printStackTrace();
            }
            if (answerRemarkInfoBean != null) {
                QuestionSaveAnswerRemarks answerRemarks = QuestionAnswerConverter.parseRemarks(answerRemarkInfoBean.getRemarks());
                if(answerRemarks!=null){
                    currentItem.setRemarkData(answerRemarks.getHandwriting());
                }
            }
        }
        view.refreshList();
        view.setRecordPage(currentItem);
    }
}
