/*
 * Drives a homework list screen. It syncs homework records through HomeworkRepository, keeps the
 * sync time bounds in per-user preferences, reloads the local list and passes it through a chapter
 * and subject filter to HomeworkListView. Sync callbacks and the background list load never touch
 * the view directly: they post codes to UiHandler, and dispatchMessage turns HOMEWORK_UPDATED into
 * a new search whose result reaches HomeworkFilter and then view.showHomeworks. A tapped row
 * starts a file download, or rebuilds its questions with loadQuestionsFor, merges detail lists and
 * checks local files before a page opens. Download progress and results come back as local
 * broadcasts to DownloadReceiver, which matches them to rows by send guid.
 */
package com.pelvalix.wlkt.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.adapter.HomeworkListAdapter;
import com.pelvalix.wlkt.answersync.ChapterTreeSignPresenter;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.HomeworkSyncManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.HomeworkRepository;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.bean.WDownloadResponse;
import com.pelvalix.wlkt.bean.WFile;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.AssignmentQuestionRelationBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkQuestionRelationBean;
import com.pelvalix.wlkt.presenter.callback.HomeworkView;
import com.pelvalix.wlkt.ui.account.HomeworkListView;
import com.pelvalix.wlkt.ui.fragment.ChapterTreeFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.MenuPopup;
import com.pelvalix.wlkt.view.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves as chapter-sign callback, list view listener, chapter selection listener and
 * popup menu listener, so every one of those events reads and writes the same fields below.
 */
public class HomeworkListPresenter implements ChapterTreeSignPresenter.ChapterTreeSignCallback, HomeworkView, ChapterTreeFragment.OnChapterSelectListener, MenuPopup.MenuActionListener {
    private static final int MENU_ACTION_CHOOSE = 2;//移动至
    private static final int MENU_ACTION_DISMISS = 4;//关闭弹窗
    /**
     * Request code checked in onActivityResult. It shares the value 1 with HOMEWORK_UPDATED, but
     * one is an activity request code and the other a handler message code, so they never meet.
     */
    private static final int REQUEST_DOWNLOAD_HOMEWORK = 1;//二次笔记

    /**
     * Every sync query asks for page 1 with a page size of Integer.MAX_VALUE, so a single page
     * covers as many records as the int range allows.
     */
    private static final int pageIndex = 1;
    private static final int pageSize = Integer.MAX_VALUE;

    /**
     * Message codes handled by dispatchMessage. Codes 1 to 3 come from the sync callbacks and
     * codes 4 and 5 from LoadHomeworkTask.
     */
    private static final int HOMEWORK_UPDATED = 1;
    private static final int LATEST_HOMEWORK_UPDATED = 2;
    private static final int UPDATE_FAILED = 3;
    private static final int HOMEWORKS_UPDATED = 4;
    private static final int HOMEWORKS_UPDATE_FAILED = 5;
    private static final int RELOAD = 6;

    /**
     * Reads the stored homework list for one search in the background. It hands the result to the
     * handler rather than the view, so the list always reaches HomeworkFilter through
     * dispatchMessage on the handler's thread.
     */
    private class LoadHomeworkTask extends BackgroundTask {
        SearchBean _searchBean = null;

        public LoadHomeworkTask(SearchBean searchBean) {
            _searchBean = searchBean;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is whatever loadHomeworks returned, either a list or null.
            List<HomeworkInfoBean> hList = (List<HomeworkInfoBean>) result;
            onHomeworksLoaded(hList);
        }

        @Override
        protected Object doInBackground() {
            return loadHomeworks();
        }

        /**
         * A null list, which loadHomeworks returns after any repository exception, becomes
         * HOMEWORKS_UPDATE_FAILED. An empty list still counts as success and empties the display.
         */
        protected void onHomeworksLoaded(List<HomeworkInfoBean> hList) {
            super.onPostExecute(hList);
            WlktLogger.logError("homeworkInfoList=" + hList);
            if (hList != null) {
                Message mesHomeworkUpdated = handler.obtainMessage();
                mesHomeworkUpdated.what = HOMEWORKS_UPDATED;
                mesHomeworkUpdated.obj = hList;
                handler.sendMessage(mesHomeworkUpdated);

            } else {
                handler.sendEmptyMessage(HOMEWORKS_UPDATE_FAILED);
            }
        }

        /**
         * Exceptions are caught and logged, so a database failure surfaces as a null result
         * instead of escaping from the worker.
         */
        protected List<HomeworkInfoBean> loadHomeworks() {
            List<HomeworkInfoBean> result = null;
            try {
                result = homeworkRepository.searchHomework(_searchBean);
            } catch (Exception e) {
                WlktLogger.logHomeWork("获取所有电子作业信息数据库异常: " + Log.getStackTraceString(e));
            }
            return result;
        }

    }

    /**
     * Holds the latest full homework list plus the current selection and recomputes the shown
     * subset whenever either side changes. List reloads and chapter changes can therefore arrive
     * in any order.
     */
    private static class HomeworkFilter {
        List<HomeworkInfoBean> homeworks = new ArrayList<>();
        private List<UUID> folderGuids = new ArrayList<>();
        private String subjectCode;
        /**
         * Starts in mode 1 with an empty list, so the full list is shown until a chapter sign or
         * selection sets another mode.
         */
        private int mode = 1;
        private HomeworkListView view;

        HomeworkFilter(HomeworkListView v) {
            // The view is required up front because apply pushes into it on every change. A null
            // view fails here at construction instead of on the first update.
            if (v == null) {
                throw new RuntimeException("it's high noon");
            }
            view = v;
        }

        /**
         * Stores the given folder list reference as it is, then redraws at once.
         */
        void update(List<UUID> folderGuids, String subjectCode, int mode) {
            this.folderGuids = folderGuids;
            this.subjectCode = subjectCode;
            this.mode = mode;
            apply();
        }

        void setHomeworks(List<HomeworkInfoBean> homeworks) {
            this.homeworks = homeworks;
            apply();
        }

        /**
         * Modes 0 and 1 show every row. Mode 2 keeps rows whose assignment subject code equals
         * subjectCode, mode 3 keeps rows whose folder guid is in folderGuids, and mode 4 needs
         * both. Any other mode leaves display empty. Example: with rows in folders F1 and F2, mode
         * 3 with folderGuids [F2] shows only the F2 row, and mode 4 with subject S also drops that
         * row unless its subject code is S.
         */
        private void apply() {
            final List<HomeworkInfoBean> display = new ArrayList<>();
            if (mode == 1) {
                display.addAll(homeworks);

            } else if (mode == 2) {
                for (HomeworkInfoBean bean : homeworks) {
                    if (bean.getAssignmentInfoBean().getSubjectCode().equals(subjectCode)) {
                        display.add(bean);
                    }
                }

            } else if (mode == 3) {
                for (HomeworkInfoBean bean : homeworks) {
                    // The break stops at the first matching folder, so a row is added at most once
                    // even if its folder guid appears twice in folderGuids.
                    for (UUID folderGuid : folderGuids) {
                        if (folderGuid.equals(bean.getFolderGuid())) {
                            display.add(bean);
                            break;
                        }
                    }
                }

            } else if (mode == 4) {
                for (HomeworkInfoBean bean : homeworks) {
                    if (bean.getAssignmentInfoBean().getSubjectCode().equals(subjectCode)) {
                        for (UUID folderGuid : folderGuids) {
                            if (folderGuid.equals(bean.getFolderGuid())) {
                                display.add(bean);
                                break;
                            }
                        }
                    }
                }
            } else if (mode == 0) {
                display.addAll(homeworks);
            }
            // display is a new list on each call, so the view never receives the filter's own
            // homeworks list.
            view.showHomeworks(display);
        }
    }

    /**
     * Holds the presenter only weakly, so pending messages do not keep it alive, and messages that
     * arrive after it is collected are logged and dropped. The no-argument Handler constructor
     * binds to the looper of the thread that builds the presenter, and dispatchMessage runs there.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<HomeworkListPresenter> presenterRef;

        UiHandler(HomeworkListPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            final HomeworkListPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.dispatchMessage(msg);
            } else {
                WlktLogger.logError("presenter已回收");
            }
        }
    }

    /**
     * Listens for the download action set in the presenter's constructor. onClose registers it and
     * onBack unregisters it.
     */
    class DownloadReceiver extends BroadcastReceiver {
        private DownloadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast refreshes the shared adapter field from the view. downloadHomework,
            // which the reason 0 branch can call, uses this same field.
            adapter = view.onRefresh();
            if (adapter == null) {
                WlktLogger.logHomeWork("mAdapter == null 589");
                return;
            } else if (adapter.getList() == null) {
                WlktLogger.logHomeWork("mAdapter.getList() == null 593");
                return;
            }
            // The extra named data is cast to WDownloadResponse. Its reason picks the branch, and
            // its id is compared with each row's send guid string.
            WDownloadResponse response = (WDownloadResponse) intent.getParcelableExtra("data");
            // Every reason looks items up by send guid, the id onItemClick2 gives the download.
            switch (response.getReason()) {
                // Rows whose receive state is 0 or 3 are marked ready from the broadcast alone.
                // Every other state goes through downloadHomework, which reloads questions and
                // details and checks each file path before it sets the flag.
                case 0: {
                    List<HomeworkInfoBean> list = adapter.getList();
                    WlktLogger.logHomeWork("返回下载size： " + response.getFileDescriptions().size());
                    for (final HomeworkInfoBean hBean : list) {

                        if (hBean.getSendGuid().toString().equals(response.getId())) {
                            // A mismatch between the returned files and the row's file guids is
                            // only logged and does not change what follows.
                            if (response.getFileDescriptions().size() != hBean.getFileGUIDs().size()) {
                                for (NQuestionBean questionBean : hBean.getQuestionList()) {
                                    WlktLogger.logError(questionBean.toString());
                                }
                                for (WFile wFile : response.getFileDescriptions()) {
                                    WlktLogger.logError(wFile.toString());
                                }
                            }
                            WlktLogger.logDebug("hBean: " + hBean);
                            WlktLogger.logDebug("nQuestions: " + hBean.getQuestionList());
                            WlktLogger.logDebug("response: " + response);
                            if (hBean.getReceiveState() == 0 || hBean.getReceiveState() == 3) {
                                hBean.setIsFileResourceReady(true);
                                // The in-memory flag is set on the line above before the worker is
                                // posted, so the value persisted is true.
                                ThreadManager.postToWorker(() -> updateStatus(hBean));
                                hBean.setDownloading(false);
                                adapter.notifyDataSetChanged();
                            } else { //当所有文件下载完毕，进行文件可用性检测
                                downloadHomework(hBean);
                            }
                        }
                    }
                    break;
                }
                // Shows the download-failed message and clears the downloading flag on matching
                // rows so they can be tapped again.
                case 1: {
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.download_failed));
                    WlktLogger.logHomeWork("文件下载失败： " + response.getId());
                    List<HomeworkInfoBean> list1 = adapter.getList();
                    for (HomeworkInfoBean bean : list1) {
                        if (bean.getSendGuid().toString().equals(response.getId())) {
                            bean.setDownloading(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                // Only the downloading flag and progress of matching rows change here. The adapter
                // is not notified in this branch, so the values appear when the list next redraws.
                case 8344: {
                    List<HomeworkInfoBean> list = adapter.getList();
                    for (HomeworkInfoBean bean : list) {
                        if (bean.getSendGuid().toString().equals(response.getId())) {
                            bean.setDownloading(true);
                            bean.setDownloadProgress(response.getProgress());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Persists the ready flag for this row's user and send guid. It runs on a worker thread.
         */
        void updateStatus(HomeworkInfoBean hBean) {
            homeworkRepository.setHomeworkStatus(hBean.getUserId(), hBean.getSendGuid(), hBean.getIsFileResourceReady());
        }
    }

    private ChapterTreeSignPresenter chapterPresenter;
    private HomeworkRepository homeworkRepository;
    private IntentFilter downloadFilter;
    private DownloadReceiver downloadReceiver;
    private HomeworkFilter filter;
    private HomeworkListView view;
    /**
     * Created once by onLoad and after that only shown or hidden.
     */
    private ChapterTreeFragment chapterFragment;
    private View anchorView;
    /**
     * Set only by onChapterSignLoaded with code 1. While it is null, onRetry builds a sign bean
     * from the current selection, onChapterSelected skips the sign update, and onLoad builds the
     * fragment without one.
     */
    private ChapterTreeSignBean signBean;
    /**
     * The last chapter selection from onChapterSelected, kept so onRetry and sign updates can
     * rebuild the saved sign.
     */
    private List<UUID> selectedGuids = new ArrayList<>();
    private String rootName;
    private String subjectCode;
    private int filterMode;
    private String bookName;
    private QuestionRepository questionRepository;

    /**
     * Every collaborator is built before onSignIndexChanged(2) runs as the last step, so any
     * callback it leads to finds the handler and filter already set. prefName includes the user
     * id, so each user's sync bounds and completion flag are stored under a separate preference
     * name.
     */
    public HomeworkListPresenter(HomeworkListView view) {
        this.view = view;
        homeworkRepository = new HomeworkSyncManager(WLKTApplication.getInstance());
        handler = new UiHandler(this);
        questionRepository = new QuestionModelImpl();
        fileRepository = new FileManager();
        downloadReceiver = new DownloadReceiver();
        // DownloadReceiver fires only for broadcasts carrying this exact action string.
        downloadFilter = new IntentFilter("com.pelvalix.wlkt.download.DownloadService.doWFilesDownload");
        prefName = "AssignmentListActivity" + UserInfo.getUserId(WLKTApplication.getInstance());
        filter = new HomeworkFilter(view);
        chapterPresenter = new ChapterTreeSignPresenter(this);
        onSignIndexChanged(2);
    }

    /**
     * Keeps searchBean so HOMEWORK_UPDATED and RELOAD can rerun the same search. The view is
     * emptied before the load starts, and the result comes back only as HOMEWORKS_UPDATED or
     * HOMEWORKS_UPDATE_FAILED.
     */
    @Override
    public void onSearch(SearchBean searchBean) {
        try {
            // The search is logged as JSON. A serialization failure is printed and does not stop
            // the search.
            WlktLogger.logError("loadAllHomeworkInfo: " + JsonUtil.toJson(searchBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.searchBean = searchBean;
        view.showEmptyState();
        ThreadManager.execute(new LoadHomeworkTask(searchBean));
    }

    private UiHandler handler;
    private SearchBean searchBean;
    private HomeworkListAdapter adapter;
    private FileManageRepository fileRepository;
    private String prefName;
    /**
     * LATEST_HOMEWORK_UPDATED and UPDATE_FAILED refresh the view only while this is false. The two
     * list-load outcomes and RELOAD set it back to false.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Syncs forward from the saved end time. A stored -1 means no bound has been saved yet, so all
     * records are requested and onRecentSyncFinished saves both bounds. Otherwise the formatted
     * end time goes in as the keyword, and onUpdateFinished moves only the end bound.
     */
    @Override
    public void onResume() {
        view.showEmptyState();
        HomeworkRepository.HomeworkSearchParams params = new HomeworkRepository.HomeworkSearchParams();
        long endTime = SpUtils.getLong2(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataEndTime", (long) -1);
        if (endTime == (long) -1) {
            //第一次更新
            params.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
            params.setPageIndex(pageIndex);
            params.setPageSize(pageSize);
            homeworkRepository.queryHomework(params, this::onRecentSyncFinished);
        } else {
            //请求更新
            params.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
            params.setPageIndex(pageIndex);
            params.setPageSize(pageSize);
            params.setKeyword(DateUtils.formatDate(endTime));
            homeworkRepository.queryHomework(params, this::onUpdateFinished);
        }
    }

    /**
     * Codes 1 and 3 save both bounds and rerun the search. Code 2 saves them and only refreshes.
     * Code 4 reruns the search, and anything else counts as failure.
     */
    void onRecentSyncFinished(int code, long startTime, long endTime) {
        WlktLogger.logHomeWork("syncRecentHomework FInishe=========:" + " reason:" + code + " startTime: " + startTime + " endTime: " + endTime);
        if (code == 1 || code == 3) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", startTime);
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataEndTime", endTime);
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else if (code == 2) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", startTime);
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataEndTime", endTime);
            handler.sendEmptyMessage(LATEST_HOMEWORK_UPDATED);
        } else if (code == 4) {
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else {
            handler.sendEmptyMessage(UPDATE_FAILED);
        }
    }

    /**
     * Codes 1, 2 and 3 save the new end bound, and code 4 saves nothing. All four codes rerun the
     * search, and any other code sends UPDATE_FAILED. Unlike onRecentSyncFinished, code 2 here
     * also reruns the search, and the start bound is never touched.
     */
    void onUpdateFinished(int code, long startTime, long endTime) {
        WlktLogger.logHomeWork("更新最新finish====:" + " reason:" + code + " startTime: " + startTime + " endTime: " + endTime);
        if (code == 1 || code == 3) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataEndTime", endTime);
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else if (code == 2) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataEndTime", endTime);
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else if (code == 4) {
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else {
            handler.sendEmptyMessage(UPDATE_FAILED);
        }
    }

    /**
     * Syncs backward from the saved start time unless syncCompleted is set or no start time is
     * stored. In either of those cases it only posts LATEST_HOMEWORK_UPDATED, which refreshes the
     * view without a new search.
     */
    @Override
    public void onPause() {
        view.showEmptyState();
        if (SpUtils.getBoolean2(WLKTApplication.getInstance(), prefName, "syncCompleted", false)) {
            handler.sendEmptyMessage(LATEST_HOMEWORK_UPDATED);
        } else {
            long startTime = SpUtils.getLong2(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", (long) -1);
            if (startTime == (long) -1) {
                //第一次更新
                handler.sendEmptyMessage(LATEST_HOMEWORK_UPDATED);
            } else {
                //请求更早
                HomeworkRepository.HomeworkSearchParams params = new HomeworkRepository.HomeworkSearchParams();
                params.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
                params.setPageIndex(pageIndex);
                params.setPageSize(pageSize);
                // The start bound goes in as the sort order, not the keyword. That is how this
                // request differs from the forward one in onResume.
                params.setSortOrder(DateUtils.formatDate(startTime));
                homeworkRepository.queryHomework(params, this::onEarlierSyncFinished);
            }
        }
    }

    /**
     * Only the start bound moves here. Codes 2 and 3 also set syncCompleted, and after that
     * onPause stops requesting earlier records, since nothing in this class clears the flag. Codes
     * 1, 3 and 4 rerun the search, code 2 only refreshes, and anything else counts as failure.
     */
    void onEarlierSyncFinished(int code, long startTime, long endTime) {
        WlktLogger.logHomeWork("请求更早FInish reason:" + code + " startTime: " + startTime + " endTime: " + endTime);
        if (code == 1) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", startTime);
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else if (code == 2) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", startTime);
            SpUtils.saveBoolean(WLKTApplication.getInstance(), prefName, "syncCompleted", true);
            handler.sendEmptyMessage(LATEST_HOMEWORK_UPDATED);
        } else if (code == 3) {
            SpUtils.saveLong(WLKTApplication.getInstance(), prefName, "AssignmentListActivityPrefDataStartTime", startTime);
            SpUtils.saveBoolean(WLKTApplication.getInstance(), prefName, "syncCompleted", true);
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else if (code == 4) {
            handler.sendEmptyMessage(HOMEWORK_UPDATED);
        } else {
            handler.sendEmptyMessage(UPDATE_FAILED);
        }
    }

    /**
     * Runs on UiHandler's thread. HOMEWORK_UPDATED and RELOAD start a new search, and
     * HOMEWORKS_UPDATED feeds the loaded list to the filter, which redraws the view. The refresh
     * and failure cases only touch the view and the toast.
     */
    public void dispatchMessage(Message msg) {
        List<HomeworkInfoBean> list;
        switch (msg.what) {
            case HOMEWORK_UPDATED:
                onSearch(searchBean);
                break;
            case LATEST_HOMEWORK_UPDATED:
                if (!syncing.get())
                    view.refreshList();
                break;
            case UPDATE_FAILED:
                if (!syncing.get()) {
                    view.refreshList();
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_sync_failed));
                }
                break;

            case HOMEWORKS_UPDATED:
                // msg.obj is the list LoadHomeworkTask posted. It is never null here, because a
                // null result is sent as HOMEWORKS_UPDATE_FAILED instead.
                list = (List<HomeworkInfoBean>) msg.obj;
                try {
                    WlktLogger.logError("result=" + JsonUtil.toJson(list));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                filter.setHomeworks(list);
                syncing.set(false);
                break;
            case HOMEWORKS_UPDATE_FAILED:
                view.refreshList();
                syncing.set(false);
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_sync_failed));
                break;
            case RELOAD:
                onSearch(searchBean);
                syncing.set(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClose() {
        // Pairs with onBack, which removes this same receiver instance, so download broadcasts are
        // handled only between the two calls.
        LocalBroadcastManager.getInstance(WLKTApplication.getInstance()).registerReceiver(downloadReceiver, downloadFilter);
    }

    @Override
    public void onBack() {
        LocalBroadcastManager.getInstance(WLKTApplication.getInstance()).unregisterReceiver(downloadReceiver);
    }

    /**
     * The choice rests on two flags. With files ready, receive state 0 or 3 opens the answer page
     * and any other state goes to loadHomework. With files not ready, a download starts unless one
     * is already running for this row. The view parameter is the tapped row and hides the
     * presenter's view field, which is why onFailed reaches that field through
     * HomeworkListPresenter.this.
     */
    @Override
    public void onItemClick2(final HomeworkInfoBean homework, View view) {

        try {
            WlktLogger.logHomeWork("列表点击：" + JsonUtil.toJson(homework));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (homework.getIsFileResourceReady() && (homework.getReceiveState() == 0 || homework.getReceiveState() == 3)) {
            openAnswerPage(homework);
        } else if (homework.getIsFileResourceReady() && homework.getReceiveState() != 0 && homework.getReceiveState() != 3) {
            loadHomework(homework);
        } else {
            //文件下载

            if (!homework.isDownloading()) {
                // The flag is set before the async question load, so a second tap during that load
                // does not start another download.
                homework.setDownloading(true);
                ImageView progressImg = (ImageView) view.findViewById(R.id.img_download_progress);
                progressImg.setVisibility(View.VISIBLE);
                // The row's progress image background must be an AnimationDrawable, or this cast
                // throws.
                AnimationDrawable progressAnim = (AnimationDrawable) progressImg.getBackground();
                progressAnim.start();
                loadQuestionsFor(homework, new LoadCallback() {
                    @Override
                    public void onReady() {
                        FileManageLoadBean bean = new FileManageLoadBean();
                        // The bean id is the send guid string, which is the value DownloadReceiver
                        // later compares with each row.
                        bean.setId(homework.getSendGuid().toString());
                        bean.setGuids(homework.getFileGUIDs());
                        WlktLogger.logHomeWork("下载文件： " + homework.getFileGUIDs().size());
                        try {
                            // A null callback is passed, so the outcome arrives only through the
                            // broadcasts. Only an exception thrown by this call leads to onFailed.
                            fileRepository.loadFiles(bean, null);
                        } catch (Exception e) {
                            WlktLogger.logHomeWork("文件下载onItemClick Exception： " + Log.getStackTraceString(e));
                            onFailed();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Clears the flag on the adapter's row with the same send guid, which
                        // after a reload can be a different object from homework.
                        HomeworkListAdapter adapter = HomeworkListPresenter.this.view.onRefresh();
                        for (HomeworkInfoBean bean : adapter.getList()) {
                            if (bean.getSendGuid().equals(homework.getSendGuid())) {
                                bean.setDownloading(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showMenu(Context context, View view, HomeworkInfoBean bean) {
        // Stored so onMenuAction can anchor the chapter popup to the tapped row.
        anchorView = view;
        MenuPopup.showMenu(context, this, bean, 1);
    }

    @Override
    public void onLoad() {
        // The fragment is added only on first use and shown on every call. It is built with
        // signBean when one has loaded. onRefresh2 runs after the commit.
        FragmentTransaction fragmentTransaction = view.getTransaction();
        if (chapterFragment == null) {
            if (signBean != null) {
                chapterFragment = new ChapterTreeFragment(this, signBean);
            } else {
                chapterFragment = new ChapterTreeFragment(this);
            }
            fragmentTransaction.add(R.id.frament_content, chapterFragment);
        }
        fragmentTransaction.show(chapterFragment);
        fragmentTransaction.commit();
        view.onRefresh2();
    }

    @Override
    public void onRetry() {
        // Hides the fragment if it exists. When no sign bean has loaded, the current selection is
        // packed into a new sign bean with index 2 and passed to the chapter presenter. The view
        // refreshes before the transaction commits.
        FragmentTransaction fragmentTransaction = view.getTransaction();
        if (chapterFragment != null) {
            fragmentTransaction.hide(chapterFragment);
        }
        if (signBean == null) {
            this.onChapterSignUpdated(AppTools.fillChapterTreeSignBean(null, 2, selectedGuids, rootName, subjectCode, filterMode, bookName));
        }
        view.refresh();
        fragmentTransaction.commit();
    }

    /**
     * CHOOSE opens the chapter popup for the homework's current folder and raises
     * pendingShortClick. A DISMISS while that flag is up leaves the row's short-click state alone
     * and only lowers the flag. A DISMISS without it clears short click and redraws.
     */
    @Override
    public void onMenuAction(int menu, Object data) {
        if (menu == MENU_ACTION_CHOOSE && data != null) {
            //移动至
            final HomeworkInfoBean bean = (HomeworkInfoBean) data;
            pendingShortClick = true;
            List<UUID> folderGuid = new ArrayList<>();
            List<UUID> resourceList = new ArrayList<>();
            folderGuid.add(bean.getFolderGuid());
            WlktLogger.logDebug("resourceList=" + folderGuid);
            // The popup gets the homework's subject code, a list holding its current folder, and
            // an empty resource list. Its selection goes to onSelectHomework with the same bean.
            new ChapterSelectPopup().show(WLKTApplication.getInstance(), anchorView,
                    bean.getAssignmentInfoBean().getSubjectCode(),
                    folderGuid,
                    1, resourceList,
                    (guids, resources, answerGuids, isNew) -> onSelectHomework(bean, guids, resources, answerGuids, isNew));

        } else if (menu == MENU_ACTION_DISMISS && data != null) {
            //关闭弹窗
            HomeworkInfoBean homework = (HomeworkInfoBean) data;
            if (!pendingShortClick) {
                homework.setShortClick(false);
                HomeworkListAdapter adapter = view.onRefresh();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
            pendingShortClick = false;
        }
    }

    /**
     * Set by CHOOSE, and cleared by the next DISMISS or by a declined move in onSelectHomework.
     */
    private boolean pendingShortClick = false;

    /**
     * Without a network connection it only shows a toast and returns, leaving pendingShortClick
     * and the row as they are. When isNewHomework is false, the move is dropped and short click is
     * cleared. Otherwise only the first guid in guidStringList is used as the target, so that list
     * must not be empty. It is sent with this row's send guid, and onMoveResult closes the loading
     * dialog.
     */
    void onSelectHomework(final HomeworkInfoBean hBean, List<UUID> guidStringList, List folderGuidStringList, List<UUID> assignmentGuidStringList, boolean isNewHomework) {
        WlktLogger.logError("guid=" + guidStringList);
        WlktLogger.logError("resourceList=" + folderGuidStringList);
        WlktLogger.logError("answerGuidList=" + assignmentGuidStringList);
        List<UUID> sendGuidList = new ArrayList<>();
        sendGuidList.add(hBean.getSendGuid());
        if (!AppTools.isNetworkConnected(WLKTApplication.getInstance())) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.check_network_for_network));
            return;
        }
        if (!isNewHomework) {
            //取消移动
            pendingShortClick = false;
            hBean.setShortClick(false);
            HomeworkListAdapter adapter = view.onRefresh();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            return;
        }

        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_move), false);
        homeworkRepository.loadHomeworkDetails(WLKTApplication.getInstance(), guidStringList.get(0), sendGuidList, this::onMoveResult);
    }

    /**
     * Result 1 calls onResume again, so the forward sync picks up the moved record. Results 2 and
     * 3 show the same failure toast, and any other value only closes the dialog.
     */
    void onMoveResult(int result) {
        LoadingDialog.dismissLoading();
        if (result == 1) {
            //用户修改移动，重新拉取
            this.onResume();
        } else if (result == 2) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.data_move_fail));
        } else if (result == 3) {
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.data_move_fail));
        }
    }

    @Override
    public void onChapterSelected(List<UUID> selectedGuids, String rootName, String subjectCode, int checkMode, String bookName) {
        this.selectedGuids = selectedGuids;
        this.subjectCode = subjectCode;
        this.filterMode = checkMode;
        this.rootName = rootName;
        this.bookName = bookName;
        if (signBean != null) {
            this.onChapterSignUpdated(AppTools.fillChapterTreeSignBean(signBean, 2,
                    this.selectedGuids, this.rootName, this.subjectCode, this.filterMode, this.bookName));
        }
        filter.update(this.selectedGuids, this.subjectCode, this.filterMode);
    }

    @Override
    public void onChapterSignLoaded(ChapterTreeSignBean loadBean, int code) {
        if (code == 1) {
            signBean = loadBean;
            try {
                WlktLogger.logHomeWork("章节树mChapterTreeSignBean" + JsonUtil.toJson(signBean));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (signBean != null) {
                filter.update(AppTools.parseUuids(signBean.getGuid()),
                        signBean.getSubjectCode(), signBean.getType());
            }
        }
    }

    /**
     * Forwards to ChapterTreeSignPresenter, which handles storing the sign.
     */
    public void onChapterSignUpdated(ChapterTreeSignBean loadBean) {
        chapterPresenter.onChapterSignUpdated(loadBean);
    }

    /**
     * The constructor calls this with 2, the same index that onRetry and onChapterSelected pass
     * when they build sign beans.
     */
    public void onSignIndexChanged(int index) {
        chapterPresenter.onSignIndexChanged(index);
    }

    private interface LoadCallback {
        void onReady();

        void onFailed();
    }

    /**
     * The question list is emptied first, so if loading fails it stays empty until a later load
     * fills it. The set drops repeated question guids before the request. Example: relations for
     * A, B and A request two questions, yet the callback adds three entries, because it walks the
     * relations rather than the set.
     */
    private void loadQuestionsFor(HomeworkInfoBean hInfoBean, LoadCallback callback) {
        try {
            WlktLogger.logError("hInfoBean=" + JsonUtil.toJson(hInfoBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //清空guid获取到试题
        hInfoBean.getQuestionList().clear();
        Set<UUID> questionGuids = new HashSet<>();
        for (UserHomeworkQuestionRelationBean uHQRBean : hInfoBean.getuHQRList()) {
            questionGuids.add(uHQRBean.getQuestionGuid());
        }
        List<UUID> questionGuidList = new ArrayList<>(questionGuids);
        questionRepository.loadQuestions(WLKTApplication.getInstance(), questionGuidList, new OnQuestionsLoadedCallback(hInfoBean, callback, questionGuidList));
    }

    /**
     * The requested guid list is kept only for the failure log.
     */
    private class OnQuestionsLoadedCallback implements Callback<List<NQuestionBean>> {
        private HomeworkInfoBean hInfoBean;
        private LoadCallback callback;
        private List<UUID> questionGuidList;

        public OnQuestionsLoadedCallback(HomeworkInfoBean hInfoBean, LoadCallback callback, List<UUID> questionGuidList) {
            this.hInfoBean = hInfoBean;
            this.callback = callback;
            this.questionGuidList = questionGuidList;
        }

        @Override
        public void onSuccess(List<NQuestionBean> result) {
            onQuestionsLoaded(result);
        }

        public void onQuestionsLoaded(List<NQuestionBean> questionBeans) {
            // Keyed by question guid. If the source returns two beans with the same guid, the
            // later one wins.
            Map<UUID, NQuestionBean> qHashMap = new TreeMap<>();
            for (NQuestionBean qBean : questionBeans) {
                qHashMap.put(qBean.getGuid(), qBean);
            }
            // Every relation is checked before any question is added, so a single missing question
            // leaves the list empty and calls onFailed with no partial result.
            for (UserHomeworkQuestionRelationBean uHQR : hInfoBean.getuHQRList()) {
                NQuestionBean nQuestionBean = qHashMap.get(uHQR.getQuestionGuid());
                if (nQuestionBean == null) {
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_question_fail));
                    WlktLogger.logHomeWork("试题数据源获取试题信息失败:  请求的List: " + String.valueOf(
                            questionGuidList) + " 没有返回的guid: " + uHQR.getQuestionGuid());
                    //任何试题失败，终止流程
                    callback.onFailed();
                    return;
                }
            }
            for (UserHomeworkQuestionRelationBean uHQR : hInfoBean.getuHQRList()) {
                NQuestionBean origin = qHashMap.get(uHQR.getQuestionGuid());
                // Scores are written onto the bean that deepCopy returns, and each relation gets
                // its own copy even when two relations name the same question.
                NQuestionBean nQuestionBean = origin.deepCopy();
                hInfoBean.getQuestionList().add(nQuestionBean);
                // For each assignment relation with this question guid and this homework's
                // assignment guid, the first item whose index equals the relation's index takes
                // its score. Example: a relation with index 2 and score 5 sets score 5 on the item
                // with index 2 and leaves the other items unchanged.
                for (AssignmentQuestionRelationBean aqr : hInfoBean.getAssignmentInfoBean().getAssignmentQuestionRelationList()) {
                    if (nQuestionBean.getGuid().equals(aqr.getQuestionGuid()) && hInfoBean.getAssignmentGuid().equals(aqr.getAssignmentGuid())) {
                        for (NQuestionItemBean qib : nQuestionBean.getnQuestionItemBeen()) {
                            if (qib.getIndex() == aqr.getIndex()) {
                                qib.setScore(aqr.getScore());
                                break;
                            }
                        }
                    }
                }
            }
            callback.onReady();
        }

        @Override
        public void onFailure(String message, Exception e) {
            ToastUtil.showToast(WLKTApplication.getInstance(), message);
            WlktLogger.logHomeWork("试题数据源获取试题信息失败:  msg: " + message + e);
            callback.onFailed();
        }
    }

    /**
     * DownloadReceiver calls this once files arrive for a row whose state is not 0 or 3. It
     * rebuilds the questions, fetches details with loadHomeworkInfo, merges them, and then checks
     * the files. The ready flag it sets comes only from that check. It uses the adapter field set
     * in DownloadReceiver.onReceive.
     */
    public void downloadHomework(@NonNull final HomeworkInfoBean homework) {
        loadQuestionsFor(homework, new LoadCallback() {
            @Override
            public void onReady() {
                homeworkRepository.loadHomeworkInfo(homework, (code, loaded) -> onDetailLoaded(homework, code, loaded));
            }

            void onDetailLoaded(@NonNull HomeworkInfoBean original, int code, HomeworkInfoBean loaded) {
                WlktLogger.logHomeWork("下载--code=" + code);
                if (code == 1) {
                    // Answers are cleared and the two relation lists are replaced by the loaded
                    // ones. The question list from loadQuestionsFor stays in place, because file
                    // paths are written onto it next.
                    original.setNeedUpdate(loaded.getNeedUpdate());
                    original.getAnswerList().clear();
                    original.getuHARList().clear();
                    original.getuHARList().addAll(loaded.getuHARList());
                    original.getuHCRList().clear();
                    original.getuHCRList().addAll(loaded.getuHCRList());
                    // 解析地址
                    ThreadManager.execute(new BackgroundTask() {
                        @Override
                        protected void onPostExecute(Object result) {
                            onFilesReady((Boolean) result);
                        }

                        @Override
                        protected Object doInBackground() {
                            return prepareFiles();
                        }

                        protected Boolean prepareFiles() {
                            // Runs in the background. hasLocalFiles must succeed first. Each
                            // question must then resolve a non-empty file name. The first one that
                            // does not stops the loop with false, and earlier questions keep their
                            // new paths.
                            if (fileRepository.hasLocalFiles(original.getFileGUIDs())) {
                                for (NQuestionBean q : original.getQuestionList()) {
                                    String fileNameList = fileRepository.getFilePath(q.getFileGuid());
                                    if (TextUtils.isEmpty(fileNameList)) {
                                        WlktLogger.logHomeWork("文件数据源没有返回文件路径 : " + q.getFileGuid());
                                        return false;
                                    } else {
                                        q.setResourcePath(fileNameList);
                                    }
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }

                        // The flag is set before scheduleFileCheck, so the worker persists the
                        // checked value. An exception from scheduling is logged, and the row still
                        // leaves the downloading state.
                        protected void onFilesReady(Boolean isRight) {
                            original.setIsFileResourceReady(isRight);
                            try {
                                scheduleFileCheck(original);
                            } catch (Exception e) {
                                WlktLogger.logHomeWork("Exception" + e.getMessage());
                            }
                            original.setDownloading(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.download_failed));
                    // Send guids are compared as strings, and every matching row leaves the
                    // downloading state.
                    List<HomeworkInfoBean> list1 = adapter.getList();
                    for (HomeworkInfoBean bean : list1) {
                        if (bean.getSendGuid().toString().equals(original.getSendGuid().toString())) {
                            bean.setDownloading(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                // Closes any open loading dialog and releases the row so it can be tapped again.
                LoadingDialog.dismissLoading();
                homework.setDownloading(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A tap caught by AppTools.isRapidRepeat(3000) returns before anything runs. The loading
     * dialog opened here is closed on each failure path, and by onHomeworkDetailLoaded once the
     * file check finishes.
     */
    public void openAnswerPage(@NonNull final HomeworkInfoBean homework) {
        if (AppTools.isRapidRepeat(3000)) return;
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_load_question), false);
        loadQuestionsFor(homework, new LoadCallback() {
            @Override
            public void onReady() {
                homeworkRepository.saveHomework(homework, (code, loaded) -> onDetailLoaded(homework, code, loaded));
            }

            // Answers whose user id is 0 are removed before the code is checked, so loaded must be
            // non-null even when the save does not return code 1.
            void onDetailLoaded(@NonNull HomeworkInfoBean original, int code, HomeworkInfoBean loaded) {
                //剔除非本人学生数据
                Iterator<AnswerBean> iterator = loaded.getAnswerList().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getUserId().intValue() == 0) {
                        iterator.remove();
                    }
                }
                if (code == 1) {
                    onHomeworkDetailLoaded(loaded, original, 2);
                } else {
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_load_answer_fail));
                    LoadingDialog.dismissLoading();
                }
            }

            @Override
            public void onFailed() {
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Follows the openAnswerPage flow without the repeat guard. Details come from
     * loadHomeworkInfo, and a successful result opens with flag 1.
     */
    public void loadHomework(@NonNull final HomeworkInfoBean homework) {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_load_question), false);
        loadQuestionsFor(homework, new LoadCallback() {
            @Override
            public void onReady() {
                //打开二次笔记界面，需要重新拉取服务器二次笔记数据
                homeworkRepository.loadHomeworkInfo(homework, (code, loaded) -> onDetailLoaded(homework, code, loaded));
            }

            void onDetailLoaded(@NonNull HomeworkInfoBean original, int code, HomeworkInfoBean loaded) {
                if (code == 1) {
                    onHomeworkDetailLoaded(loaded, original, 1);
                } else {
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_load_answer_fail));
                    LoadingDialog.dismissLoading();
                }
            }

            @Override
            public void onFailed() {
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Runs the repository availability check off the main thread. Only the call's effect on the
     * repository matters, and the task returns null.
     */
    public void checkHomework(HomeworkInfoBean hInfoBean) {
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                return checkAvailable();
            }

            protected Void checkAvailable() {
                homeworkRepository.isHomeworkAvailable(hInfoBean);
                return null;
            }
        });
    }

    /**
     * Persists the current ready flag on a worker thread through updateHomeworkStatus.
     */
    public void scheduleFileCheck(HomeworkInfoBean hBean) {
        ThreadManager.postToWorker(() -> updateHomeworkStatus(hBean));
    }

    void updateHomeworkStatus(HomeworkInfoBean hBean) {
        homeworkRepository.setHomeworkStatus(hBean.getUserId(), hBean.getSendGuid(), hBean.getIsFileResourceReady());
    }

    /**
     * Flag 1 comes from loadHomework and flag 2 from openAnswerPage. The detail lists are merged
     * into hInfoBean first, then file paths are resolved in the background. Only a full success
     * opens a page. Any miss clears the ready flag, so the next tap on that row starts a download
     * again.
     */
    public void onHomeworkDetailLoaded(HomeworkInfoBean result, HomeworkInfoBean hInfoBean, int flag) {
        try {
            WlktLogger.logHomeWork("data=" + JsonUtil.toJson(result));
        } catch (IOException e) {
            e.printStackTrace();
        }
        hInfoBean.setNeedUpdate(result.getNeedUpdate());
        hInfoBean.getAnswerList().clear();
        hInfoBean.getuHARList().clear();
        hInfoBean.getuHARList().addAll(result.getuHARList());
        hInfoBean.getuHCRList().clear();
        hInfoBean.getuHCRList().addAll(result.getuHCRList());
        // 解析地址
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected void onPostExecute(Object result) {
                onFilesReady((Boolean) result);
            }

            @Override
            protected Object doInBackground() {
                return prepareFiles();
            }

            protected Boolean prepareFiles() {
                WlktLogger.logHomeWork("加载答案和讲评");
                // Same local-file and path check as in downloadHomework, after a log line. Its
                // boolean decides in onFilesReady whether a page opens.
                if (fileRepository.hasLocalFiles(hInfoBean.getFileGUIDs())) {
                    for (NQuestionBean q : hInfoBean.getQuestionList()) {
                        String fileNameList = fileRepository.getFilePath(q.getFileGuid());
                        if (TextUtils.isEmpty(fileNameList)) {
                            WlktLogger.logHomeWork("文件数据源没有返回文件路径 : " + q.getFileGuid());
                            return false;
                        } else {
                            q.setResourcePath(fileNameList);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }

            protected void onFilesReady(Boolean isRight) {
                WlktLogger.logHomeWork("跳转isRight=" + isRight);
                if (isRight) {
                    LoadingDialog.dismissLoading();
                    // A page opens only while view.isActive() is false, and flag 2 also needs at
                    // least one question. When neither condition holds, the dialog still closes
                    // and nothing opens.
                    if (flag == 1 && !view.isActive()) {
                        //二次笔记
                        WlktLogger.logHomeWork("跳转到二次笔记页面");
                        view.showHomework(hInfoBean);

                    } else if (flag == 2 && hInfoBean.getQuestionList().size() > 0 && !view.isActive()) {
                        //作答页面
                        WlktLogger.logHomeWork("跳转到作答页面");
                        view.removeHomework(hInfoBean);
                    }
                } else {
                    //剥离guid，重新获取试题信息与文件
                    hInfoBean.setIsFileResourceReady(false);
                    // The availability check runs in the background while the list redraws with
                    // the cleared flag.
                    checkHomework(hInfoBean);
                    HomeworkListAdapter adapter = view.onRefresh();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.assignment_question_wrong));
                    LoadingDialog.dismissLoading();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WlktLogger.logDebug("onActivityResult::requestCode: " + requestCode + " resultCode: " + resultCode);
        if (requestCode == REQUEST_DOWNLOAD_HOMEWORK) {
            HomeworkListAdapter adapter = view.onRefresh();
            if (adapter == null) {
                WlktLogger.logDebug("impossible");
            } else if (adapter.getList() == null) {
                WlktLogger.logDebug("mAdapter.getList() == null");
            } else if (resultCode == 11) {
                // For result code 11, data must be non-null and carry a UUID under the sendGuid
                // extra.
                UUID sendGuid = (UUID) data.getSerializableExtra("sendGuid");
                List<HomeworkInfoBean> bean1 = adapter.getList();
                for (HomeworkInfoBean bean : bean1) {
                    bean.setDownloading(false);
                    if (bean.getSendGuid().equals(sendGuid)) {
                        bean.setReceiveState(1);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                List<HomeworkInfoBean> bean1 = adapter.getList();
                for (HomeworkInfoBean bean : bean1) {
                    bean.setDownloading(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

}
