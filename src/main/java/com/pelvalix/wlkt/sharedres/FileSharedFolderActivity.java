/*
 * Shows one subject's shared-folder files in a pull-to-refresh list and sends taps and pulls to a
 * SharedFilePresenter. onCreate reads the CacheSubjectInfo and parentGuid extras, builds the
 * presenter with this activity as its view, wires the list, then calls presenter.showLoading2().
 * The overridden view methods, such as showSharedFiles, onRefresh2 and refresh, fill the adapter.
 * They also show or hide the title-bar refresh icon and set the refreshing flag that handleRefresh
 * checks.
 */
package com.pelvalix.wlkt.sharedres;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.sharedres.adapter.SharedFileAdapter;
import com.pelvalix.wlkt.sharedres.contract.SharedFileDetailView;
import com.pelvalix.wlkt.sharedres.contract.SharedResListView;
import com.pelvalix.wlkt.ui.activity.BaseActivity;

import fcr.CacheSubjectInfo;

import java.util.List;

public class FileSharedFolderActivity extends BaseActivity implements AdapterView.OnItemClickListener, SharedResListView {

    public ImageView titleLeftImage;
    public ImageView titleRightImage;
    private Bundle arguments;
    private CacheSubjectInfo subjectInfo;
    private SharedFileAdapter adapter;
    private PullToRefreshListView listView;
    private SharedFileDetailView presenter;
    private View emptyView;
    /**
     * True from onRefresh2() until refresh(); while it is set, handleRefresh skips the mode reset
     * and the presenter.hideLoading2() call.
     */
    private boolean refreshing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_shared_folder);

        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // loadArguments has to run before initViews. It sets subjectInfo, which showEmptyState
        // reads for the title. It also creates the presenter used by the refresh listener and by
        // the showLoading2 call below.
        loadArguments();

        initViews();

        presenter.showLoading2();
    }

    private void loadArguments() {
        arguments = getIntent().getExtras();
        String parentGuid = "";
        if (arguments != null) {
            subjectInfo = (CacheSubjectInfo) arguments.getSerializable("CacheSubjectInfo");
            // Bundle.getString gives null when the key is missing, so parentGuid is null when the
            // folder is opened from SubjectSharedFolderActivity.showSubject, which puts only
            // CacheSubjectInfo.
            parentGuid = arguments.getString("parentGuid");
        }

        // subjectInfo.getCode() is called unconditionally, so the starting intent has to carry a
        // CacheSubjectInfo extra.
        presenter = new SharedFilePresenter(this, subjectInfo.getCode(), parentGuid);
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.showLoading();

        // The title-bar buttons are fetched again on each resume and handed to the PenViewControl
        // singleton; onPause calls unregisterPairingReceiver on the same singleton.
        titleLeftImage = getBluetoothBtn();
        titleRightImage = getBluetoothLoadBtn();
        PenViewControl.getInstance().init(this, false, titleLeftImage, titleRightImage, true ,null);
        updateNetIcon(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.hideLoading();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }



    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {

        showEmptyState();

        updateNetIcon(this);

        listView = (PullToRefreshListView) findViewById(R.id.file_list);

        // Mode BOTH is set here and set again in handleRefresh.
        listView.setMode(PullToRefreshBase.b.BOTH);

        emptyView = View.inflate(this, R.layout.list_empty_data, null);

        // Pulls reach handleRefresh through FileFolderRefreshListener.
        listView.setOnRefreshListener(FileFolderRefreshListener.create(this));

        listView.setOnItemClickListener(this);

    }

    /**
     * Branches on pullToRefreshBase.m(). When it is true and no refresh is running, it resets the
     * mode to BOTH and calls presenter.hideLoading2(). When it is false, it calls
     * presenter.showEmpty() whatever refreshing holds.
     */
    void handleRefresh(PullToRefreshBase pullToRefreshBase) {
        boolean upEndScroll = pullToRefreshBase.m();
        if (upEndScroll) {
            if (!refreshing) {
                listView.setMode(PullToRefreshBase.b.BOTH);
                presenter.hideLoading2();
            }
        } else {
            presenter.showEmpty();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedFileBean file = (SharedFileBean) parent.getItemAtPosition(position);
        presenter.showSharedFile(file);
    }

    @Override
    public void showSharedFiles(List<SharedFileBean> sharedFiles) {
        // The adapter is created and attached on the first call; later calls hand the new list to
        // setData, so the same adapter stays attached.
        if (adapter == null) {
            adapter = new SharedFileAdapter(this, sharedFiles);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(sharedFiles);
        }

        // emptyView is attached only for a zero-size list; sharedFiles has to be non-null because
        // size() is called on it.
        if (sharedFiles.size() == 0) {
            listView.setEmptyView(emptyView);
        }

        refreshList();
    }

    @Override
    public void refreshList() {
        // adapter exists only after the first showSharedFiles call, so this relies on that call
        // having come first.
        adapter.notifyDataSetChanged();
    }

    public void showEmptyState() {

        if (subjectInfo != null) {
            setTitleText(subjectInfo.getName());
        }


    }

    @Override
    public void onRefresh2() {
        refreshing = true;
        getTitleBar().setRefreshShow(true);

    }

    @Override
    public void refresh() {
        // After listView.j() and hiding the icon, clearing refreshing lets handleRefresh act on
        // pulls again.
        listView.j();
        getTitleBar().setRefreshShow(false);
        refreshing = false;
    }

    @Override
    public void onRefresh() {
        // Shows the icon without setting refreshing, so handleRefresh is not held back by this
        // call.
        getTitleBar().setRefreshShow(true);
    }

    @Override
    public void clearSharedFiles() {
        // Same two steps as refresh(), but refreshing keeps its value.
        listView.j();
        getTitleBar().setRefreshShow(false);
    }
}
