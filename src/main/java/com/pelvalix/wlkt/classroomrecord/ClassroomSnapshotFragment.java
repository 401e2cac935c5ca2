/*
 * Shows a record's classroom snapshots in an XWalkView page wrapped in a pull-to-refresh
 * container. A presenter built from the "recordBean" argument drives the progress.
 * onActivityCreated clears the view's cache and history, then loads a local ScreenPushList.html,
 * unzipping the HTML bundle first if the file is missing. Pulling to refresh, or the page
 * reporting a completed frame, starts the presenter's progress, and tapping a screen push moves it
 * to that index. The presenter answers through RecordPageView: feeding data into the page, ending
 * the refresh, or opening SnapshotDetailActivity with the snapshot list.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.classroomrecord.view.ProgressView;
import com.pelvalix.wlkt.classroomrecord.view.RecordPageView;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.ui.fragment.BaseFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.brirono.eastedu.questionview.ClassRecordSnapshotView;
import com.brirono.eastedu.questionview.IClassRecordSnapshotListener;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class ClassroomSnapshotFragment extends BaseFragment implements RecordPageView {

    private SnapshotRefreshWebview webView;
    private View rootView;
    private Context context;

    /**
     * Defaults to false, so no loading dialog can appear until setVisibleToUser(true) is called.
     */
    private boolean visibleToUser;
    private ProgressView presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classroom_snapshot, container, false);
        ClassroomRecordBean recordBean = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordBean = (ClassroomRecordBean) bundle.getSerializable("recordBean");
        }
        // Built even when no arguments were set, in which case the record passed is null.
        presenter = new SnapshotDownloadPresenter(this, recordBean);
        // Kept for loadHtml, which unzips the HTML bundle with it.
        context = getContext();
        initWebView(rootView);
        return rootView;
    }


    private void initWebView(View rootView) {
        webView = (SnapshotRefreshWebview) rootView.findViewById(R.id.classroom_record_snapshot_view);
        // Init runs before any other setup of the view.
        webView.getRefreshableView().Init();
        webView.getRefreshableView().setDrawingCacheBackgroundColor(Color.parseColor("#ffffff"));
        // The first override starts the presenter's progress; the second does nothing.
        webView.setOnRefreshListener(new PullToRefreshBase.f<ClassRecordSnapshotView>() {

            @Override
            public void a(PullToRefreshBase<ClassRecordSnapshotView> refreshView) {
                presenter.startProgress();
            }

            @Override
            public void b(PullToRefreshBase<ClassRecordSnapshotView> refreshView) {

            }
        });
        // Load and SSL errors are logged, then passed to the superclass for its default handling.
        webView.getRefreshableView().setResourceClient(new XWalkResourceClient((XWalkView) webView.getRefreshableView()) {
            @Override
            public void onLoadFinished(XWalkView view, String url) {
            }

            @Override
            public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
                WlktLogger.logHtml(" loadQuestionView onReceivedLoadError errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);
                super.onReceivedLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
                WlktLogger.logHtml(" loadQuestionView onReceivedSslError callback: " + callback + " error: " + error);
                super.onReceivedSslError(view, callback, error);
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }
        });
        webView.getRefreshableView().setUIClient(new XWalkUIClient((XWalkView) webView.getRefreshableView()) {
            @Override
            public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, XWalkUIClient.ConsoleMessageType messageType) {
                // Returning true marks the console message as handled after it is written to the
                // log.
                Log.i("console", "onConsoleMessage message:" + message);
                return true;
            }
        });
    }

    private void loadHtml() {
        // If the file is missing, the bundle is unzipped and the same URL is loaded once that call
        // returns.
        String path = StorageUtils.getHtmlDirectory() + File.separator + "ScreenPushList.html";
        File file = new File(path);
        String url = "file://" + path;
        if (!file.exists()) {
            WlktLogger.logHtml(" loadQuestionView html 不存在，重新解压 ");
            AppTools.unzipHtmlFromSdcard(context);
        } else {
            WlktLogger.logHtml(" loadQuestionView html 已经存在 ");
        }

        webView.getRefreshableView().load(url, null);
        webView.getRefreshableView().setListener(new IClassRecordSnapshotListener() {
            @Override
            public void onFrameCompleted(String message) {
                // Ends any running progress before starting a new one, so a repeated
                // frame-complete event restarts rather than stacks.
                showLoadingDialog("正在加载资源...");
                presenter.finishProgress();
                presenter.startProgress();

                WlktLogger.logClassroomRecord("onFrameCompleted");
            }

            @Override
            public void onScreenPushClicked(int index) {
               WlktLogger.logClassroomRecord("onScreenPushClicked: "+index);
                presenter.setProgress(index);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already run, so webView is set. Clearing first ensures the page loads
        // without old cache, form data or navigation history.
        super.onActivityCreated(savedInstanceState);
        /*把历史消息记录清空*/
        clearHistory();
        /*初始化加载html内容*/
        loadHtml();
    }

    @Override
    public void onDestroy() {
        WlktLogger.logHtml(" onDestroyView ");
        // The loading dialog is static, so it is dismissed here to keep it from outliving the
        // fragment.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismissLoading();
        }
        presenter.cancelProgress();

        if (webView != null) {
            // The blank page is loaded before the view is destroyed. The field is then nulled so
            // clearHistory skips the released view.
            webView.getRefreshableView().load("about:blank",null);
            webView.removeAllViews();
            webView.getRefreshableView().onDestroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void clearHistory() {
        WlktLogger.logHtml(" cleanHistoryQuestionData ");
        if (webView != null) {
            webView.getRefreshableView().clearCache(true);
            webView.getRefreshableView().clearFormData();
            if (webView.getRefreshableView().getNavigationHistory() != null) {
                webView.getRefreshableView().getNavigationHistory().clear();
            }
        }
    }

    /**
     * Set by the host activity on page changes; it only gates showLoadingDialog.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    @Override
    public void showPageTitle(String title) {
        WlktLogger.logClassroomRecord(" loadData: "+title);

        webView.getRefreshableView().loadData(title, FragmentCallback.create(this));

    }
    /**
     * Logs the path and only switches the view's surface mode; the path is not used otherwise.
     */
    void showSnapshot(String path) {
        WlktLogger.logClassroomRecord(" showSnapshotData: "+path);
        webView.setWebViewSurfaceView(true);
    }

    @Override
    public void clearPages() {
        webView.j();
        hideLoadingDialog();
    }

    @Override
    public void refreshPages() {
        webView.j();
        hideLoadingDialog();
    }

    @Override
    public void showPages(List<ClassroomRemarkBean> snapshotH5List, int selectedIndex) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SnapshotDetailActivity.class);
        Bundle intentBundle = new Bundle();
        intentBundle.putSerializable("snapshotH5List", (Serializable) snapshotH5List);
        intentBundle.putInt("selectedIndex", selectedIndex);
        intent.putExtra("intent_bundle", intentBundle);
        getActivity().startActivity(intent);
        WlktLogger.logClassroomRecord("intent to SnapshotDetailActivity");
    }

    private void showLoadingDialog(String msg) {
        // Shows the dialog only while this page is marked visible and the fragment is visible and
        // resumed, and never while one is already showing.
        if (visibleToUser && isVisible() && isResumed() && isResumed()&&!LoadingDialog.isShowing()) {
            LoadingDialog.showLoading(getContext(), msg, true);
        }
    }

    private void hideLoadingDialog() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismissLoading();
        }
    }
}
