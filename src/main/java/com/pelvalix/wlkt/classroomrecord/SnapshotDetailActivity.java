/*
 * Shows classroom snapshots full screen, one at a time, with their remark layers drawn in a
 * ScreenShareView. onCreate reads the snapshot list and start index from the intent, hands them to
 * an AnswerRemarkPresenter, binds the buttons and prepares the web view, which loads a local
 * imageView.html page. The ToolbarView2 methods update the screen: setRecordPage sets a snapshot
 * as background, the set*able methods toggle or dim buttons, and setTitle and refreshList show and
 * hide the loading dialog. Button clicks and onValueReceived call back into the presenter.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.classroomrecord.view.PlaybackView;
import com.pelvalix.wlkt.classroomrecord.view.ToolbarView2;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.brirono.eastedu.questionview.ScreenShareView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class SnapshotDetailActivity extends BaseActivity implements View.OnClickListener, ToolbarView2 {

    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView closeButton;
    private ImageView uploadButton;


    private ScreenShareView screenShareView;

    /**
     * Built in onCreate from this activity, the start index and the snapshot list; stopped in
     * onDestroy.
     */
    private PlaybackView presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        // A window feature must be requested before setContentView adds content, so this and the
        // full-screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_snapshot_detail);
        // The intent must carry a bundle under intent_bundle holding a serializable
        // snapshotH5List; selectedIndex is optional and falls back to 0.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        @SuppressWarnings("unchecked")
        List<ClassroomRemarkBean> snapshotH5List = (List<ClassroomRemarkBean>) bundle.getSerializable("snapshotH5List");
        int selectedIndex1 = bundle.getInt("selectedIndex", 0);
        presenter = new AnswerRemarkPresenter(SnapshotDetailActivity.this, selectedIndex1, snapshotH5List);
        // refresh binds the views first, since showEmptyState uses screenShareView and would
        // otherwise find the field still null.
        refresh();
        showEmptyState();
        // This dialog stays up until refreshList dismisses it or the activity is destroyed.
        LoadingDialog.showLoading(this, "加载中...", true);
    }


    @Override
    protected void onDestroy() {
        presenter.stop();
        // Any dialog still up from onCreate or setTitle is closed here as the activity goes away.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismissLoading();
        }
        super.onDestroy();
    }

    /**
     * Order matters: Init first, then clients that log load events and console output, then cached
     * data is cleared, and only then is the page loaded and ScreenShareFrameListener attached.
     */
    private void showEmptyState() {
        screenShareView.Init();
        screenShareView.setResourceClient(new XWalkResourceClient(screenShareView) {
            @Override
            public void onLoadFinished(XWalkView view, String url) {
                WlktLogger.logHtml(" loadQuestionView onLoadFinished");
            }

            @Override
            public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
                WlktLogger.logHtml(" loadQuestionView onReceivedLoadError " +
                        "errorCode: " + errorCode +
                        " description: " + description +
                        " failingUrl: " + failingUrl
                );
                // Each callback only logs and then keeps the default XWalkResourceClient behaviour
                // by calling super.
                super.onReceivedLoadError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
                WlktLogger.logHtml(" loadQuestionView onReceivedSslError " +
                        "callback: " + callback +
                        " error: " + error
                );
                super.onReceivedSslError(view, callback, error);
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }

        });
        screenShareView.setUIClient(new XWalkUIClient(screenShareView) {
            @Override
            public boolean onConsoleMessage(XWalkView view,
                                            String message,
                                            int lineNumber,
                                            String sourceId,
                                            ConsoleMessageType messageType) {
                WlktLogger.logClassroomRecord(" onConsoleMessage: " + message);
                // Returning true marks the console message as handled once it has been logged.
                return true;
            }
        });

        // Clears cache, form data and history before the new load so nothing from an earlier page
        // is reused.
        onRefresh2();

        String htmlAbsolutePath = StorageUtils.getHtmlDirectory() + File.separator + "imageView" + ".html";
        File file = new File(htmlAbsolutePath);
        String url = "file://" + htmlAbsolutePath;
        // A missing page makes AppTools unzip the HTML bundle again; either way the load below
        // goes ahead.
        if (!file.exists()) {
            WlktLogger.logHtml(" loadQuestionView html 不存在，重新解压 ");
            AppTools.unzipHtmlFromSdcard(SnapshotDetailActivity.this);
        } else {
            WlktLogger.logHtml(" loadQuestionView html 已经存在 ");
        }
        WlktLogger.logHtml(" loadQuestionHtml " + url);



        if (screenShareView == null) {
            WlktLogger.logHtml("loadQuestionHtml webView is null");
        } else {
            screenShareView.load(url, null);
            screenShareView.setListener(ScreenShareFrameListener.create(this));
        }


    }

    /**
     * Puts the view into the Handle edit mode, logging the value the page returns, then appends a
     * layer named Handwriting whose result goes to a SnapshotResultCallback built for this
     * activity.
     */
    void enableHandwriting(String name) {
        screenShareView.setEditMode("Handle", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                onEditModeValue(s);
            }

            private void onEditModeValue(String value) {
                WlktLogger.logClassroomRecord(" setEditMode value:" + value);
            }
        });
        screenShareView.appendLayer("Handwriting", SnapshotResultCallback.create(this));
    }

    /**
     * Logs the received value, then moves the presenter on with seekEnd.
     */
    void onValueReceived(String s) {
        WlktLogger.logClassroomRecord(" onReceiveValue" + s);
        presenter.seekEnd();
    }

    /**
     * Does nothing when screenShareView is null; history is cleared only when the view returns
     * one.
     */
    private void onRefresh2() {
        WlktLogger.logHtml(" cleanHistoryQuestionData ");
        if (screenShareView != null) {
            screenShareView.clearCache(true);

            screenShareView.clearFormData();


            if (screenShareView.getNavigationHistory() != null) {
                screenShareView.getNavigationHistory().clear();
            }
        }
    }

    /**
     * Looks up the four buttons and the share view and routes every button click to onClick; it
     * must run after setContentView.
     */
    private void refresh() {
        previousButton = (ImageView) findViewById(R.id.iv_previous);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        uploadButton = (ImageView) findViewById(R.id.iv_upload);
        screenShareView = (ScreenShareView) findViewById(R.id.screen_share_view);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one presenter call, apart from close, which goes through
        // onBackPressed; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_previous:
                //上一张
                presenter.play();
                break;
            case R.id.iv_next:
                //下一张
                presenter.pause();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_upload:
                //上传
                presenter.seekStart();
                break;
            default:
                break;
        }
    }

    @Override
    public void setRecordPage(ClassroomRemarkBean selectedSnapshot) {
        // The snapshot is logged as JSON only when it is not null; a JSON failure is printed and
        // does not stop the page change.
        try {
            if (selectedSnapshot != null)
            WlktLogger.logClassroomRecord(" showSnapshotAndRemark " + JsonUtil.toJson(selectedSnapshot));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The snapshot image becomes the view background, and SnapshotRemarkCallback is given this
        // activity and the same snapshot.
        screenShareView.setBackground(selectedSnapshot.getImage(), SnapshotRemarkCallback.create(this, selectedSnapshot));
    }

    void loadSnapshotLayer(ClassroomRemarkBean selectedSnapshot, String s) {
        // The layer is keyed by the snapshot name. The string s is not used. A snapshot without a
        // note has no layer to load (the view cannot pass a null on to the page).
        if (selectedSnapshot.getRemarkData() != null) {
            screenShareView.loadLayer(selectedSnapshot.getName(), selectedSnapshot.getRemarkData(), StaticResultCallback.getInstance());
        }
    }

    // Logs the result of loading a remark layer.
    static void onScriptResult(String value) {
        WlktLogger.logClassroomRecord("showSnapshotAndRemark: " + value);
    }

    @Override
    public void setEditable(boolean edit) {
        // Upload is hidden while edit is true and shown otherwise; GONE also frees its layout
        // space.
        if (edit) {
            uploadButton.setVisibility(View.GONE);
        } else {
            uploadButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setTitle(String name) {
        // Showing only when no dialog is up keeps a second one from opening; if one is already up,
        // the new name is not shown.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.showLoading(this, name, false);
        }
    }

    @Override
    public void refreshList() {
        // Closes the loading dialog opened by onCreate or setTitle.
        LoadingDialog.dismissLoading();
    }

    @Override
    public void setPlayable(boolean enable) {
        // A disabled button also drops to half opacity, 0.5, so its state is visible; enabling
        // restores 1.0.
        previousButton.setEnabled(enable);
        if (enable) {
            previousButton.setAlpha(1.0f);
        } else {
            previousButton.setAlpha(0.5f);
        }
    }

    @Override
    public void setDeletable(boolean enable) {
        // Same rule as setPlayable, applied to the next button.
        nextButton.setEnabled(enable);
        if (enable) {
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setAlpha(0.5f);
        }

    }

    @Override
    public void setShareable(boolean success) {
        // success picks the toast text: one message for notes uploaded to the cloud, the other for
        // failure.
        if (success) {
            showToast("笔记上云成功");
        } else {
            showToast("笔记上云失败");
        }
    }
}
