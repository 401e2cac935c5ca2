/*
 * Shows the subjects as a grid and opens the shared folder of a chosen subject. onCreate wires the
 * grid and then creates a SubjectPresenter with this activity as its view. A tap passes the grid
 * position to presenter.setPageCount, and showSubject starts FileSharedFolderActivity with the
 * CacheSubjectInfo in its extras. Resume and pause call the presenter's showLoading and
 * hideLoading and set up or unregister PenViewControl pairing.
 */
package com.pelvalix.wlkt.sharedres;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.sharedres.adapter.SubjectAdapter;
import com.pelvalix.wlkt.sharedres.contract.SharedPageView;
import com.pelvalix.wlkt.sharedres.contract.SubjectListView;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;

import fcr.CacheSubjectInfo;

import java.util.List;

public class SubjectSharedFolderActivity extends BaseActivity implements AdapterView.OnItemClickListener, SubjectListView {

    SharedPageView presenter;
    GridView gridView;
    SubjectAdapter adapter;
    public ImageView titleLeftImage;
    public ImageView titleRightImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subjects_shared_folder);

        // initViews runs before the presenter exists, so nothing in it may use presenter.
        initViews();

        presenter = new SubjectPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.showLoading();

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
        super.onDestroy();
    }

    private void initViews() {

        gridView = (GridView) findViewById(R.id.gridview_subject);
        String title = getResources().getString(R.string.main_shared_folder);
        setTitleText(title);

        updateNetIcon(this);

        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        gridView.setOnItemClickListener(this);
}

    @Override
    public void showSubjects(List<CacheSubjectInfo> subjects) {
        // Each call builds a new SubjectAdapter rather than updating the old one.
        adapter = new SubjectAdapter(this, subjects);
        gridView.setAdapter(adapter);
    }

    @Override
    public void showSubject(CacheSubjectInfo subject) {
        Bundle bundle = new Bundle();
        // Only CacheSubjectInfo is put, so FileSharedFolderActivity reads parentGuid as null.
        bundle.putSerializable("CacheSubjectInfo", subject);

        ActivityNavigator.startActivity(this, FileSharedFolderActivity.class,
                bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the position i is passed on; the view and id are not used.
        presenter.setPageCount(i);
    }
}
