/*
 * Loads lists of shared files from a repository on an I/O thread and hands them to a list view on
 * the main thread. It also opens or downloads single files. There are three loaders: showLoading2
 * loads the whole list, hideLoading2 loads a page by user id, and showEmpty loads a page of recent
 * files by school. Each loader replaces the shared `files` list in onNext and passes that list to
 * the view in onComplete. Every subscription goes into one CompositeDisposable, which hideLoading
 * clears. showSharedFile moves a file's download state (0 reset, 1 downloading, 2 downloaded, 3
 * failed) and reports progress back through UiHandler, which refreshes the view.
 */
package com.pelvalix.wlkt.sharedres;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.common.observer.BaseObserver;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.pelvalix.wlkt.sharedres.contract.SharedFileDetailView;
import com.pelvalix.wlkt.sharedres.contract.SharedResListView;
import com.pelvalix.wlkt.sharedres.contract.SharedResRepository;
import com.pelvalix.wlkt.sharedres.error.SharedResException;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.FileOpenUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SharedFilePresenter implements SharedFileDetailView {

    private SharedResListView view;
    private SharedResRepository repository;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The one result list that every loader clears and refills, so the list object given to
     * showSharedFiles is this same instance each time.
     */
    private List<SharedFileBean> files = new ArrayList<>();
    /**
     * Nothing in this class ever changes this value, so every paged request asks for page 1.
     */
    private int pageNo = 1; // 获取第一页的数据
    private final int pageSize = 100; // 每页默认个数
    /**
     * Made while the presenter is being constructed, so it uses the Looper of the thread that
     * builds the presenter; download callbacks reach the view only through this handler.
     */
    private UiHandler handler = new UiHandler(this);

    /**
     * The parent and owner ids are passed unchanged to every repository query, so one presenter
     * always lists the same folder.
     */
    private String parentGuid;
    private String ownerGuid;
    private FileManageRepository downloader;

    public SharedFilePresenter(SharedResListView view, String parent, String owner) {
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.parentGuid = parent;
        this.ownerGuid = owner;
        downloader = new FileManager();
        repository = new SharedResourceRepository();
    }

    @Override
    public void showLoading2() {
        // Loads the unpaged list. handleError is empty, so a failure leaves `files` and the view
        // as they were. This method is also the fallback when a paged loader fails with
        // SharedResException.
        repository.loadSharedFiles(parentGuid, ownerGuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<SharedFileBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<SharedFileBean> sharedFileBeans) {
                // Clearing first means the last emission replaces the list instead of being
                // appended to earlier ones.
                files.clear();
                files.addAll(sharedFileBeans);
            }

            @Override
            public void handleError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The view is updated only on completion; an error path never reaches here.
                view.showSharedFiles(files);
            }
        });
    }

    @Override
    public void hideLoading2() {
        // The view is told about the refresh before the request starts. The user id and an empty
        // string lead the paged query's arguments.
        view.onRefresh2();
        String sessionId = repository.getUserId();
        repository.loadSharedFilesPage(sessionId, "", pageNo, pageSize, parentGuid, ownerGuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<SharedFileBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<SharedFileBean> files) {
                // The parameter `files` hides the field, so the field is reached through
                // SharedFilePresenter.this.
                SharedFilePresenter.this.files.clear();
                SharedFilePresenter.this.files.addAll(files);
            }

            @Override
            public void handleError(Throwable e) {
                WlktLogger.logSharedRes("e=" + e);
                // For SharedResException this starts the unpaged loader as a second, independent
                // subscription. view.refresh() runs for every error either way, and the fallback's
                // result arrives later through its own onComplete.
                if (e instanceof SharedResException) {
                    showLoading2();
                }
                view.refresh();
            }

            @Override
            public void onComplete() {
                view.showSharedFiles(SharedFilePresenter.this.files);
                view.refresh();
            }
        });
    }

    @Override
    public void showEmpty() {
        view.onRefresh();
        String schoolCode = repository.getSchoolId();
        // The start of the "recent" window is worked out by DateUtils from the school code and
        // sent with the paged query.
        String startTime = DateUtils.getEarlierTime(schoolCode);
        repository.loadRecentSharedFilesPage(schoolCode, startTime, pageNo, pageSize, parentGuid, ownerGuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<SharedFileBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<SharedFileBean> sharedFileBeans) {
                files.clear();
                files.addAll(sharedFileBeans);
            }

            @Override
            public void handleError(Throwable e) {
                if (e instanceof SharedResException) {
                    showLoading2();
                }
                // Unlike hideLoading2, a failure here empties the view's list rather than
                // refreshing it. A SharedResException also triggers the unpaged fallback, which
                // can fill it again.
                view.clearSharedFiles();
            }

            @Override
            public void onComplete() {
                view.showSharedFiles(files);
                view.refresh();
            }
        });
    }

    @Override
    public void showLoading() {
        // Showing the loading state simply reruns the paged load.
        hideLoading2();
    }

    @Override
    public void hideLoading() {
        // clear() disposes every in-flight load but leaves the composite usable, so later loads
        // can still add to it.
        disposables.clear();
    }

    @Override
    public void showSharedFile(final SharedFileBean info) {
        if (info != null) {
            if (info.getDownloadState() == 2) {
                //文件存在本地
                boolean result = isDownloaded(UUID.fromString(info.getFileGuid()));
                if (!result) {
                    redownload(info);
                } else {
                    String filePath = downloader.getFilePath(UUID.fromString(info.getFileGuid()));
                    WlktLogger.logSharedRes("文件路径：" + filePath);
                    // A file counted as present can still have a blank path; that case is also
                    // sent to redownload so the stored state 2 is cleared.
                    if (CodeMapper.isBlank(filePath)) {
                        //文件已删除，本地路径为空
                        redownload(info);
                    } else {
                        openFile(WLKTApplication.getContext(), filePath);
                    }
                }
            } else {
                // With no network, only a toast is shown and the download state is left unchanged.
                if (!AppTools.isNetworkConnected(WLKTApplication.getContext())) {
                    ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.login_net_error));
                } else {
                    // Resource type 1 is only logged; no download starts for it.
                    if (info.getResourceType() == 1) {
                        WlktLogger.logSharedRes("文件夹");
                    } else {
                        //文件不存在本地
                        FileManageLoadBean bean = new FileManageLoadBean();
                        List<UUID> list = new ArrayList<>();
                        WlktLogger.logError("info.getFileGuid()=" + info.getFileGuid());
                        list.add(UUID.fromString(info.getFileGuid()));
                        bean.setGuids(list);
                        bean.setId(info.getGuid());
                        // The state is set to 1 before refreshList so the row shows the progress
                        // bar straight away. This bean is the same object shown in the list, so
                        // the change appears without reloading.
                        info.setDownloadState(1);

                        view.refreshList();//更新数据为下载中

                        // These callbacks never touch the view directly. They change `info` and
                        // post what-codes 1, 2 or 3 to the handler, whose handleMessage runs on
                        // the Looper's thread.
                        downloader.loadFiles(bean, new FileManageListener() {
                            @Override
                            public void onProgress(double percent) {
                                // `percent` is treated as a fraction: 0.456 becomes
                                // Math.round(45.6) = 46, which the adapter then shows as "46%".
                                int progress = (int) Math.round(percent * 100);
                                Log.i("下载中", "文件下载中： " + progress);
                                info.setProgress(progress);
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onFilesLoaded(boolean success, List<FileManageDataBean> files, String error) {
                                WlktLogger.logSharedRes("下载成功状态：" + success);
                                if (success) {
                                    info.setDownloadState(2);
                                    // Only success is saved, with state 2, so a later tap takes
                                    // the local-file branch. The failed state 3 below stays in
                                    // memory only.
                                    repository.saveSharedFile(info).subscribe();
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                } else {
                                    info.setDownloadState(3);
                                    Message message = new Message();
                                    message.what = 3;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    //提示重新下载并重置文件的下载状态
    private void redownload(SharedFileBean info) {
        // Setting the state to 0 and saving it means the next tap on this file goes down the
        // download branch instead of trying to open a missing file.
        ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.micro_courseware_download_again));
        info.setDownloadState(0);
        repository.saveSharedFile(info).subscribe();
        view.refreshList();
    }

    @Override
    public void dismiss() {
        if (downloader != null) {
            downloader.refreshFiles();
        }
    }

    /**
     * Wraps the download manager's local-file check; showSharedFile relies on it before asking for
     * a path.
     */
    public boolean isDownloaded(UUID guid) {
        return downloader.hasLocalFile(guid);
    }

    /**
     * Holds the presenter only weakly, so queued messages do not keep it alive. Messages that
     * arrive after it has been collected are dropped.
     */
    private static class UiHandler extends Handler {
        WeakReference<SharedFilePresenter> presenter;

        private UiHandler(SharedFilePresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // The local named `view` is the presenter, so view.view is its list view. All three
            // known codes (progress, success, failure) do the same refreshList; any other code is
            // ignored.
            SharedFilePresenter view = presenter.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        //下载中方法
                        view.view.refreshList();
                        break;
                    case 2:
                        view.view.refreshList();
                        break;
                    case 3:
                        view.view.refreshList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void openFile(Context context, String src) {
        FileOpenUtil.openFile(context, src);
    }
}
