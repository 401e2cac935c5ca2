/*
 * Batch-editing screen for classroom records that lists records read from the cache under
 * "batch_classroom" and lets the user tap rows to select several at once. Selection is tracked
 * twice: on each record's click flag and in selectedRecords. Both must change together, because
 * the move and delete buttons are enabled from the list's size and subject codes. Delete sends the
 * selected GUIDs and records to the presenter after a network check. Move opens a
 * chapter-selection popup with a callback built from this activity. When the presenter calls back
 * through RefreshView, the screen closes.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.classroomrecord.adapter.ClassroomRecordAdapter;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordUpdateView;
import com.pelvalix.wlkt.classroomrecord.view.RefreshView;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @describe:课堂记录 编辑
 */

public class ClassRoomRecordBatchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshView {
    private PullToRefreshListView batchListView;
    private ClassroomRecordAdapter adapter;
    /**
     * Replaced in onCreate by the cached list; the empty list here only holds until then.
     */
    private List<ClassroomRecordBean> batchRecords = new ArrayList<>();
    private ImageView backButton;
    private TextView moveButton;
    private TextView deleteButton;
    /**
     * Records currently toggled on, in tap order. The first entry is the reference for
     * subject-code comparison and for the move popup.
     */
    private List<ClassroomRecordBean> selectedRecords = new ArrayList<>();
    /**
     * Built with this activity as its RefreshView, so presenter results come back to refresh().
     */
    private ClassroomRecordUpdateView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_classroom_record_batch);
        presenter = new ClassRoomRecordPresenter(this);
        // Must run before showEmptyState, because that is where this list is handed to the
        // adapter. Read later, the adapter would keep the empty list. The cast is unchecked.
        batchRecords = (List<ClassroomRecordBean>) CacheManager.getInstance(this).getAsObject("batch_classroom");
        showEmptyState();
        // showEmptyState already attaches these listeners, so this call sets the same listener
        // objects again.
        onRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
        updateNetIcon(this);
        resetTitleBar();
        ImageView mBluetoothBtnView = getBluetoothBtn();
        // Paired with unregisterPairingReceiver in onPause, so the pen pairing receiver is only
        // registered while the screen is in front.
        PenViewControl.getInstance().init(this, false, mBluetoothBtnView, getBluetoothLoadBtn(), true, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * Presenter callback: this screen closes instead of reloading its list.
     */
    @Override
    public void refresh() {
        finish();
    }

    public void refreshList() {
        setTitleText(getResources().getString(R.string.class_room_record_title));
    }

    /**
     * Builds the whole screen: title bar, list, adapter and bottom buttons. It must run before
     * onRefresh2 or setMoveEnabled, since both dereference the button fields assigned here. Both
     * buttons start disabled because nothing is selected yet.
     */
    public void showEmptyState() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar_collection);
        super.setTitleBar(mTitleBar);
        mTitleBar.showBackButton();
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        refreshList();
        batchListView = (PullToRefreshListView) findViewById(R.id.batch_list);
        batchListView.setMode(PullToRefreshBase.b.DISABLED);
        adapter = new ClassroomRecordAdapter(this);
        adapter.setData(batchRecords);
        batchListView.setAdapter(adapter);
        backButton = (ImageView) findViewById(R.id.batch_back);
        moveButton = (TextView) findViewById(R.id.batch_menu_move);
        deleteButton = (TextView) findViewById(R.id.batch_menu_delete);
        setMoveEnabled(false);
        setDeleteEnabled(false);
        onRefresh2();
    }

    public void onRefresh2() {
        moveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        batchListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassroomRecordBean selectRecord = (ClassroomRecordBean) parent.getItemAtPosition(position);
        if (selectRecord.isClick()) {
            selectRecord.setClick(false);
            selectedRecords.remove(selectRecord);
        } else {
            selectRecord.setClick(true);
            selectedRecords.add(selectRecord);
        }
        // Size above 0 and below 2 means exactly one record is selected.
        if (selectedRecords.size() > 0 && selectedRecords.size() < 2) {
            setMoveEnabled(true);
            setDeleteEnabled(true);
        } else if (selectedRecords.size() > 1) {
            setDeleteEnabled(true);
            setMoveEnabled(true);
            moveButton.setClickable(true);
            for (ClassroomRecordBean cr : selectedRecords) {
                if (!cr.getSubjectCode().equals(selectedRecords.get(0).getSubjectCode())) {
                    setMoveEnabled(false);
                }
            }
        } else {
            setMoveEnabled(false);
            setDeleteEnabled(false);
        }
        // Redraws the rows so each row reflects its changed click flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_back:
                finish();
                break;
            case R.id.batch_menu_move:
                if (selectedRecords.size() > 0) {
                    String subjectCode = selectedRecords.get(0).getSubjectCode();
                    List<UUID> idList = new ArrayList<>();
                    ArrayList<UUID> moveList = new ArrayList<>();
                    idList.clear();
                    ChapterSelectPopup chapterSelectPopup = new ChapterSelectPopup();
                    // Both lists are passed empty.
                    chapterSelectPopup.show(this, v, subjectCode, idList, 3, moveList, BatchActivityCallback.of(this));
                }
                break;
            case R.id.batch_menu_delete:
                // Delete needs the network. Offline, it shows a toast and returns with the
                // selection unchanged.
                if (!AppTools.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
                    return;
                }
                List<UUID> deletes = new ArrayList<>();
                for (ClassroomRecordBean cr : selectedRecords) {
                    deletes.add(cr.getGuid());
                }
                if (deletes.size() != 0) {
                    // The presenter receives both the GUIDs and the selected beans themselves.
                    presenter.updateRecords(deletes,selectedRecords);
                }
                break;
        }
    }

    /**
     * Appends every selected GUID to the caller's resourceList before the network check, so the
     * list grows even when the call then stops offline. Only when isFav is true is the first
     * element of guidList cast to UUID and used as the group to update. In that case guidList must
     * be non-empty and start with a UUID. answerGuidList is only logged.
     */
    void submitResources(List guidList, List resourceList, List answerGuidList, boolean isFav) {
        WlktLogger.logError("guid=" + guidList + "resourceList=" + resourceList + "answerGuidList=" + answerGuidList);
        for (ClassroomRecordBean crb : selectedRecords) {
            resourceList.add(crb.getGuid());
        }
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
            return;
        }
        if (isFav) {
            presenter.updateGroup((UUID) guidList.get(0), resourceList);
        }

    }

    /**
     * Switches the text colour and the top drawable between the active and grey looks.
     * setClickable(false) keeps taps from reaching onClick.
     */
    public void setMoveEnabled(boolean isEnabled) {
        if (isEnabled) {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.cl_black));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_move, 0, 0);
        } else {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.color_707070));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.move_gray, 0, 0);
        }
        moveButton.setClickable(isEnabled);
    }

    public void setDeleteEnabled(boolean isEnabled) {
        if (isEnabled) {
            deleteButton.setTextColor(ContextCompat.getColor(this, R.color.cl_black));
            deleteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_delete, 0, 0);
        } else {
            deleteButton.setTextColor(ContextCompat.getColor(this, R.color.color_707070));
            deleteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.delete_up, 0, 0);
        }
        deleteButton.setClickable(isEnabled);
    }
}
