/*
 * Mediates between a classroom-record list view and a record repository, and keeps the filtered
 * copy of records that the view displays. View actions such as delete, rename, move, search and
 * load go to the repository, with this object as listener and callback. The repository reports
 * back through onRecordsChanged, onSuccess and onFailure. List updates are posted as messages to
 * uiHandler, and only its handler changes recordList, so display and selection use the list the
 * handler last built. Chapter-tree sign work is delegated to a ChapterTreeSignPresenter, and the
 * sign it reports for index 1 is cached here.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.answersync.ChapterTreeSignPresenter;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.classroomrecord.view.ChapterTreeView;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordListView;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class ClassroomRecordPresenter implements ChapterTreeView, ClassroomRecordRepository.RecordListener, Callback, ChapterTreeSignPresenter.ChapterTreeSignCallback {
    /**
     * Last sign reported for index 1 by the chapter presenter; null until that callback arrives.
     */
    private ChapterTreeSignBean chapterSign;
    private ChapterTreeSignPresenter chapterPresenter;
    /**
     * Records currently shown after the keyword filter; handler message 1 rebuilds it and message
     * 2 removes one entry.
     */
    private List<ClassroomRecordBean> recordList = new ArrayList();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds it, so the presenter
     * must be constructed on a thread that has one. Message 1 replaces the list, 2 removes one
     * record, 3 reruns the search and 4 finishes the list.
     */
    private Handler uiHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<ClassroomRecordBean> allRecord = (List) msg.obj;
                    ClassroomRecordPresenter.this.recordList.clear();
                    // With a non-blank keyword, a record matches on its custom name when that is
                    // non-blank, and otherwise on its plain name, using a case-sensitive contains.
                    // For keyword "Math", a custom name of "math quiz" fails even if the plain
                    // name is "Math 1".
                    if (ClassroomRecordPresenter.this.recordView.getSearchCondition() != null && !CodeMapper.isBlank(ClassroomRecordPresenter.this.recordView.getSearchCondition().getKeyName())) {
                        for (ClassroomRecordBean bean : allRecord) {
                            if (!CodeMapper.isBlank(bean.getCustomName())) {
                                if (bean.getCustomName().contains(ClassroomRecordPresenter.this.recordView.getSearchCondition().getKeyName())) {
                                    ClassroomRecordPresenter.this.recordList.add(bean);
                                }
                            } else if (bean.getName().contains(ClassroomRecordPresenter.this.recordView.getSearchCondition().getKeyName())) {
                                ClassroomRecordPresenter.this.recordList.add(bean);
                            }
                        }
                    } else {
                        // With no search condition, or a blank keyword, every record is kept.
                        ClassroomRecordPresenter.this.recordList.addAll(allRecord);
                    }
                    // Rendering errors are logged rather than thrown, so selection mode below is
                    // still restored.
                    try {
                        ClassroomRecordPresenter.this.recordView.showRecords(ClassroomRecordPresenter.this.recordList);
                        ClassroomRecordPresenter.this.recordView.showListEmpty();
                    } catch (Exception e) {
                        WlktLogger.logClassroomRecord("课堂记录列表刷新异常：" + e.getMessage());
                    }
                    ClassroomRecordPresenter.this.recordView.setSelectMode(true);
                    break;
                case 2:
                    ClassroomRecordBean deleteRecord = (ClassroomRecordBean) msg.obj;
                    // List.remove drops the first element equal to the deleted bean, and then the
                    // view is redrawn.
                    ClassroomRecordPresenter.this.recordList.remove(deleteRecord);
                    ClassroomRecordPresenter.this.recordView.showRecords(ClassroomRecordPresenter.this.recordList);
                    ClassroomRecordPresenter.this.recordView.showListEmpty();
                    break;
                case 3:
                    // The message's list is not used; the search is rerun with the view's current
                    // selection and condition.
                    ClassroomRecordPresenter.this.filterBySearch(ClassroomRecordPresenter.this.recordView.getSelectedIds(), ClassroomRecordPresenter.this.recordView.getSearchCondition());
                    break;
                case 4:
                    ClassroomRecordPresenter.this.recordView.finishList();
                    break;
            }
        }
    };
    /**
     * Created with this presenter as the record listener, so repository results arrive in
     * onRecordsChanged.
     */
    private com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordPresenter recordModel = new ClassroomRecordRepository(WLKTApplication.getInstance(), this, null);
    private ClassroomRecordListView recordView;

    ClassroomRecordPresenter(ClassroomRecordListView view) {
        this.recordView = view;
        this.chapterPresenter = new ChapterTreeSignPresenter(this);
    }

    @Override // com.pelvalix.wlkt.callback2.Callback
    public void onSuccess(Object result) {
        // Only a ClassroomRecordBean result is treated as a removed record and posted to the
        // handler; any other result just closes the loading dialog.
        LoadingDialog.dismissLoading();
        if (result != null && (result instanceof ClassroomRecordBean)) {
            ClassroomRecordBean classroomRecord = (ClassroomRecordBean) result;
            Message message = new Message();
            message.what = 2;
            message.obj = classroomRecord;
            this.uiHandler.sendMessage(message);
        }
    }

    @Override // com.pelvalix.wlkt.callback2.Callback
    public void onFailure(String msg, Exception e) {
        LoadingDialog.dismissLoading();
        // Puts the view back into its idle state and shows the failure text as a toast.
        this.recordView.showNetworkError();
        this.recordView.setSelectMode(true);
        this.recordView.refreshList();
        this.recordView.showEmptyState();
        ToastUtil.showToast(WLKTApplication.getInstance(), msg);
    }

    @Override
    public void onRecordsChanged(List<ClassroomRecordBean> list, int event, int useCache) {
        // A fresh Message is made on each call but sent only for events 4, 5 and 6.
        Message message = new Message();
        switch (event) {
            case 1:
                // Event 1: when useCache is 0 the view is reset to its idle state, and a non-empty
                // list then triggers a new search.
                if (useCache == 0) {
                    this.recordView.showNetworkError();
                    this.recordView.setSelectMode(true);
                    this.recordView.refreshList();
                    this.recordView.showEmptyState();
                }
                if (list != null && list.size() > 0) {
                    filterBySearch(this.recordView.getSelectedIds(), this.recordView.getSearchCondition());
                    return;
                }
                return;
            case 2:
                if (list != null && list.size() > 0) {
                    // Event 2: queries page 1, up to 100 records, between DateUtils.getEarlierTime
                    // of the first record's creation time and that creation time itself.
                    this.recordModel.queryRecords(DateUtils.getEarlierTime(list.get(0).getCreateTime()), list.get(0).getCreateTime(), 1, 100, WLKTApplication.getInstance(), this);
                    return;
                }
                return;
            case 3:
                if (list != null && list.size() > 0) {
                    // Event 3: queries from the first record's creation time with an empty end
                    // bound, or with both bounds empty when there is no list.
                    this.recordModel.queryRecords(list.get(0).getCreateTime(), "", 1, 100, WLKTApplication.getInstance(), this);
                    return;
                } else {
                    this.recordModel.queryRecords("", "", 1, 100, WLKTApplication.getInstance(), this);
                    return;
                }
            case 4:
                this.recordView.showNetworkError();
                this.recordView.refreshList();
                // Event 4 hands the list to the handler as message 1, which filters and displays
                // it.
                message.what = 1;
                message.obj = list;
                this.uiHandler.sendMessage(message);
                return;
            case 5:
                if (list != null && list.size() > 0) {
                    LoadingDialog.dismissLoading();
                    this.recordView.showNetworkError();
                    this.recordView.setSelectMode(true);
                    this.recordView.refreshList();
                    // Events 5 and 6 act only on a non-empty list. They close the loading dialog,
                    // reset the view, and post message 3 (rerun the search) or message 4 (finish
                    // the list).
                    message.what = 3;
                    message.obj = list;
                    this.uiHandler.sendMessage(message);
                    return;
                }
                return;
            case 6:
                if (list != null && list.size() > 0) {
                    LoadingDialog.dismissLoading();
                    this.recordView.showNetworkError();
                    this.recordView.setSelectMode(true);
                    this.recordView.refreshList();
                    message.what = 4;
                    message.obj = list;
                    this.uiHandler.sendMessage(message);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void attachRecord(List<UUID> recorded, ClassroomRecordBean record) {
        // Shows a non-cancellable loading dialog, which onSuccess or onFailure dismisses when
        // saveRecord reports back.
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_delete), false);
        this.recordModel.saveRecord(recorded, record, WLKTApplication.getInstance(), this);
    }

    @Override
    public void filterBySearch(List<UUID> construct, SearchBean search) {
        // Results come back asynchronously through onRecordsChanged rather than as a return value.
        this.recordModel.searchRecords(construct, search);
    }

    @Override
    public void selectChapter(int index) {
        ClassroomRecordBean chapter;
        // The index is one-based, so 1 selects recordList element 0; an index past the end shows
        // nothing.
        int index2 = index - 1;
        if (this.recordList != null && index2 < this.recordList.size() && (chapter = this.recordList.get(index2)) != null) {
            this.recordView.showRecord(chapter);
        }
    }

    @Override
    public void showRecordTitle(ClassroomRecordBean record, String title) {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_rename), false);
        // Passes the stored user id and the record's guid; the repository replies through
        // onSuccess or onFailure.
        this.recordModel.submitAnswer(UserInfo.getUserId(WLKTApplication.getInstance()), record.getGuid(), title, record, WLKTApplication.getInstance(), this);
    }

    @Override
    public void refreshTree() {
        this.recordModel.load();
    }

    @Override
    public void hideTree() {
        this.recordModel.release();
    }

    @Override
    public void attachGroup(UUID uuid, List<UUID> list) {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_move), false);
        // Moves the given records under uuid for the current user behind a loading dialog, which
        // the callback closes.
        this.recordModel.submitRecords(UserInfo.getUserId(WLKTApplication.getInstance()), uuid, list, WLKTApplication.getInstance(), this);
    }

    @Override
    public void onChapterSignLoaded(ChapterTreeSignBean chapterTreeSignBean, int index) {
        // Signs reported for any other index are ignored.
        if (index == 1) {
            this.chapterSign = chapterTreeSignBean;
        }
    }

    @Override
    public void showChapter(int sign) {
        // The chapter presenter reports back through onChapterSignLoaded.
        this.chapterPresenter.onSignIndexChanged(sign);
    }

    @Override
    public ChapterTreeSignBean getChapterTree() {
        return this.chapterSign;
    }

    @Override
    public void showChapterTree(ChapterTreeSignBean tree) {
        this.chapterPresenter.onChapterSignUpdated(tree);
    }
}
