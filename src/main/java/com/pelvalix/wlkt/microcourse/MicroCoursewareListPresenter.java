/*
 * Drives the micro courseware list screen: it keeps the shown beans, reacts to list updates,
 * download broadcasts and file lookups, and pushes results to a SearchResultView. Work is
 * delegated to an interactor built with this presenter as its listener, a file manager, a question
 * repository and a chapter sign presenter built with this presenter as its callback. List changes
 * and file opening go through one Handler as numbered messages, so the beans list and the view
 * change on the thread that created the presenter. The download receiver is registered by
 * loadChapters and removed by refreshTree.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.ChapterTreeSignPresenter;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.ChapterSignListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.bean.WDownloadResponse;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.ChapterTreeView;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.microcourse.contract.SearchResultView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.MicroCourseHelper;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MicroCoursewareListPresenter implements Callback, ChapterTreeSignPresenter.ChapterTreeSignCallback, MicroCoursewarePresenter.MicroCourseListener, ChapterTreeView {

    /**
     * Receives the loaded questions from saveCourseware; it comes from the constructor and must be
     * non-null for a successful load to be delivered.
     */
    private QuestionCallback questionCallback;
    private MicroCourseService interactor = new MicroCoursewarePresenter(this);   //微课列表业务逻辑接口
    private SearchResultView view;                                             //微课列表页面抽象接口
    private FileManageRepository provider;                 //文件管理
    private QuestionRepository repository;
    private ChapterSignListener downloader;                               //章节树修改标记
    private BroadcastReceiver receiver;
    /**
     * Current rows, the same list instance passed to view.showResults; message 1 replaces its
     * contents, message 2 removes one row, and DownloadReceiver scans it to flag rows by send
     * GUID.
     */
    private List<MicroCoursewareBean> beans = new ArrayList<>();
    /**
     * Last chapter sign bean delivered with index 1; it stays null until then and is what
     * getSignBean returns.
     */
    private ChapterTreeSignBean chapter;
    public interface QuestionCallback {
        void onQuestionsLoaded(List<NQuestionBean> nQuestionBeen, List<UUID> uuids, UUID courseUUID);
    }

    // 1: show new list, 2: remove an item, 3: open a courseware file, 4: load more
    private Handler handler = new Handler() {
        // Handler() with no looper binds to the creating thread's looper, so every case below runs
        // there even when the message was sent from a worker thread, as sendPathMessage does. Case
        // 1 copies into beans rather than keeping the sent list; an exception from showResults or
        // showLoading is only logged, and the empty view is still made visible.
        @Override
        public void handleMessage(Message msg) {
            List<MicroCoursewareBean> list;
            MicroCoursewareBean microCoursewareBean = null;
            switch (msg.what) {
                case 1:
                    list = (List<MicroCoursewareBean>) msg.obj;
                    beans.clear();
                    beans.addAll(list);
                    try {
                        view.showResults(beans);
                        view.showLoading();
                    } catch (Exception e) {
                        WlktLogger.logClassroomRecord("微课列表刷新异常：" + e.getMessage());
                    }
                    view.setEmptyVisible(true);
                    break;
                case 2:
                    microCoursewareBean = (MicroCoursewareBean) msg.obj;
                    // List.remove uses equals, so if no element matches the list is unchanged but
                    // the view is still redrawn.
                    beans.remove(microCoursewareBean);
                    view.showResults(beans);
                    view.showLoading();
                    break;
                case 3:
                    microCoursewareBean = (MicroCoursewareBean) msg.obj;
                    String path = (String) msg.getData().get("Path");
                    WlktLogger.logMicroClass("微课资源列表跳转文件路径：" + path);
                    try {
                        WlktLogger.logMicroClass("微课资源列表跳转内容：" + JsonUtil.toJson(microCoursewareBean));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bundle bund = new Bundle();
                    if (CodeMapper.isBlank(path)) {
                        ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getString(R.string.micro_courseware_open_failed));
                    } else {
                        // AppTools.isRapidRepeat(3000) suppresses a second open that comes too
                        // soon, and DownloadReceiver calls AppTools.resetClickTimer after a
                        // finished or failed download. Only receive states 0 and 1 open anything;
                        // any other value does nothing, and both open methods get an empty Bundle.
                        if (!AppTools.isRapidRepeat(3000)) {
                            if (microCoursewareBean.getReceiveState() == 0) {
                                view.openCoursewareFromSearch(bund, microCoursewareBean, path);
                            } else if (microCoursewareBean.getReceiveState() == 1) {
                                view.openCoursewareWithMode(bund, microCoursewareBean, path);
                            }
                        }
                    }
                    break;
                case 4:
                    view.loadMore();
                    break;

            }
        }
    };

    public MicroCoursewareListPresenter(SearchResultView view, QuestionCallback callback) {
        this.view = view;
        provider = new FileManager();
        repository = new QuestionModelImpl();
        this.questionCallback = callback;
        downloader = new ChapterTreeSignPresenter(this);
    }

    @Override
    public void onSuccess(Object data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            if (data instanceof MicroCoursewareBean) {
                MicroCoursewareBean microCoursewareBean = (MicroCoursewareBean) data;
                Message message = new Message();
                message.what = 2;
                message.obj = microCoursewareBean;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFailure(String msg, Exception e) {
        LoadingDialog.dismissLoading();
        view.hideLoading();
        view.setEmptyVisible(true);
        view.refresh();
        view.showEmptyState();
        ToastUtil.showToast(WLKTApplication.getInstance(), msg);
    }

    @Override
    public void loadChapters() {
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter("com.pelvalix.wlkt.download.DownloadService.doWFilesDownload");
        LocalBroadcastManager.getInstance(WLKTApplication.getInstance()).registerReceiver(receiver, filter);
    }

    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WDownloadResponse downloadResponse = intent.getParcelableExtra("data");
            if (downloadResponse.getReason() == 8344) {
                for (MicroCoursewareBean bean : beans) {
                    if (String.valueOf(bean.getSendGuid()).equals(String.valueOf(downloadResponse.getId()))) {
                        // Reason 8344 only sets the download label to 1; the row is not written
                        // back.
                        bean.setDownloadLab(1);
                        view.showLoading();
                    }
                }
            } else if (downloadResponse.getReason() == 0) {
                for (MicroCoursewareBean bean : beans) {
                    if (String.valueOf(bean.getSendGuid()).equals(String.valueOf(downloadResponse.getId()))) {
                        // Reason 0 marks the row downloaded and writes it back through
                        // interactor.updateCoursewareRow; the other reasons change only the
                        // in-memory row.
                        bean.setDownloadState(1);
                        interactor.updateCoursewareRow(bean);
                        view.showLoading();
                        AppTools.resetClickTimer();
                    }
                }
            } else if (downloadResponse.getReason() == 1) {
                for (MicroCoursewareBean bean : beans) {
                    if (String.valueOf(bean.getSendGuid()).equals(String.valueOf(downloadResponse.getId()))) {
                        // Reason 1 rolls the row back to not downloaded and sets label 2, the same
                        // label saveCourseware sets when loading questions fails.
                        bean.setDownloadState(0);
                        bean.setDownloadLab(2);
                        view.showLoading();
                        AppTools.resetClickTimer();
                    }
                }
            }
        }
    }

    @Override
    public void refreshTree() {
        // Does nothing when loadChapters has not run yet.
        if(receiver != null){
            LocalBroadcastManager.getInstance(WLKTApplication.getInstance()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onListUpdated(List<MicroCoursewareBean> data, int what, int code) {
        Message message = new Message();
        switch (what) {
            case 1:
                // code 0 resets the view to the empty state; separately, a non-empty data list
                // re-runs the search with the view's current selected ids and search bean.
                if (code == 0) {
                    view.hideLoading();
                    view.setEmptyVisible(true);
                    view.refresh();
                    view.showEmptyState();
                }
                if (data != null && data.size() != 0) {
                    this.searchCoursewares(view.getSelectedIds(), view.getSearchBean());
                }
                break;
            case 2:
                if (data != null && data.size() > 0) {
                    // Fetches the window that ends at the first item's publish time and starts at
                    // DateUtils.getEarlierTime of that same time.
                    interactor.fetchTeachingCases(DateUtils.getEarlierTime(data.get(0).getPublishTime()), data.get(0).getPublishTime(), 1, 100, this);
                }
                break;
            case 3:
                if (data != null && data.size() > 0) {
                    // With data, fetches from the first item's publish time with an empty end;
                    // with no data both bounds are empty strings.
                    interactor.fetchTeachingCases(data.get(0).getPublishTime(), "", 1, 100, this);
                } else {
                    interactor.fetchTeachingCases("", "", 1, 100, this);
                }
                break;
            case 4:
                view.hideLoading();
                view.refresh();
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);
                break;
            case 5:
                LoadingDialog.dismissLoading();
                view.hideLoading();
                view.refresh();
                message.what = 4;
                handler.sendMessage(message);
                break;
        }
    }

    @Override
    public void onChapterSignLoaded(ChapterTreeSignBean bean, int index) {
        // Only index 1 is kept; other indexes leave the stored bean unchanged.
        if(index == 1){
            chapter = bean;
        }
    }




    @Override
    public void updateCoursewareRow(MicroCoursewareBean bean) {
        interactor.updateCoursewareRow(bean);
    }

    @Override
    public boolean hasLocalFile(UUID uuid) {
        return provider.hasLocalFile(uuid);
    }

    /**
     * Not an interface override; sendPathMessage uses it to turn a file UUID into the stored path
     * through the file manager.
     */
    public String getLocalPath(UUID guid) {
        return provider.getFilePath(guid);
    }

    @Override
    public void showFileManage(FileManageLoadBean bean) {
        // Passes null as the second argument to loadFiles; any exception is printed and otherwise
        // swallowed.
        try {
            provider.loadFiles(bean, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * expandAll and collapseAll map directly to the interactor's connect and disconnect.
     */
    @Override
    public void expandAll() {
        interactor.connect();
    }

    @Override
    public void collapseAll() {
        interactor.disconnect();
    }

    @Override
    public void saveCourseware(final MicroCoursewareBean bean, List<UUID> questions, final List<UUID> resources, final UUID uuid) {
        // Loads the question beans for the given ids; on success they go to questionCallback
        // together with the resource ids and the courseware UUID, which are not used here. On
        // failure the bean's download label becomes 2 and the view is redrawn. An exception thrown
        // by loadQuestions itself is only printed and leaves the label as it was.
        try {
            repository.loadQuestions(WLKTApplication.getInstance(), questions, new Callback() {
                @Override
                public void onSuccess(Object data) {
                    // Unchecked cast: the repository's success payload must be a List of
                    // NQuestionBean.
                    List<NQuestionBean> list = (List<NQuestionBean>) data;
                    handleQuestions(list);
                }

                public void handleQuestions(List<NQuestionBean> nQuestionBeen) {
                    WlktLogger.logDebug("nQuestionBeen:====================" + nQuestionBeen);
                    questionCallback.onQuestionsLoaded(nQuestionBeen, resources, uuid);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    LoadingDialog.dismissLoading();
                    bean.setDownloadLab(2);
                    view.showLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void updateCoursewareItem(UUID uuid, MicroCoursewareBean microCoursewareBean) {
        // Path lookup and preparation are handed to ThreadManager.execute as a PathResolveTask;
        // sendPathMessage then posts the outcome as message 3 for the handler to open.
        ThreadManager.execute(PathResolveTask.create(this, uuid, microCoursewareBean));
    }

    /**
     * Called from PathResolveTask. Any exception while finding or preparing the path is printed
     * and a blank path is sent, so nothing opens; a blank path reaches case 3, which shows a
     * toast.
     */
    void sendPathMessage(UUID uuid, MicroCoursewareBean microCoursewareBean) {
        Message message;
        Bundle bundle;
        try {
            String path = getLocalPath(uuid);
            // The path sent for opening is what MicroCourseHelper.prepareTempPlayPath returns for
            // the stored path, not the stored path itself.
            String resourcePath = MicroCourseHelper.prepareTempPlayPath(path);
            message = new Message();
            bundle = new Bundle();
            bundle.putString("Path", resourcePath);
            message.what = 3;
            message.setData(bundle);
            message.obj = microCoursewareBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            message = new Message();
            bundle = new Bundle();
            bundle.putString("Path", "");
            message.what = 3;
            message.setData(bundle);
            message.obj = microCoursewareBean;
            handler.sendMessage(message);
        }
    }

    @Override
    public void updateChildren(UUID uuid, List<UUID> Children) {
        // Shows a loading dialog; this presenter is passed to fetchMessages as its callback, and
        // both onSuccess and onFailure close the dialog.
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_move), false);
        interactor.fetchMessages(UserInfo.getUserId(WLKTApplication.getInstance()), uuid, Children, this);
    }

    @Override
    public void searchCoursewares(List<UUID> uuid, SearchBean searchBean) {
        // Starts filtering by the given chapter ids and search options; onListUpdated case 1 calls
        // this again when a non-empty list arrives.
        interactor.filterCoursewares(uuid, searchBean);

    }

    @Override
    public void showSignState(ChapterTreeSignBean chapterTreeSign) {
        // Sign updates and index changes go to the chapter sign presenter, which was constructed
        // with this presenter as its callback.
        downloader.onChapterSignUpdated(chapterTreeSign);
    }

    @Override
    public void selectChapter(int index) {
        downloader.onSignIndexChanged(index);
    }

    @Override
    public ChapterTreeSignBean getSignBean() {
        return chapter;
    }


}
