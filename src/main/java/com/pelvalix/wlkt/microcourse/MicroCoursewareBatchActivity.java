/*
 * Lets the user pick several cached micro coursewares and move them to a chapter chosen in a
 * popup. The list comes from the cache entry "batch_micro". Tapping an item toggles its click flag
 * and its place in selectedList, and the Move button is enabled only while the selection is
 * non-empty and shares one subject code. Move opens a ChapterSelectPopup for that subject, and its
 * sendBatch callback collects the selected send guids and hands them to MoveRecordPresenter. That
 * presenter gets this activity as its RefreshListener, and onRefresh closes the screen.
 */
package com.pelvalix.wlkt.microcourse;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.adapter.BatchCoursewareAdapter;
import com.pelvalix.wlkt.microcourse.contract.RefreshListener;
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

public class MicroCoursewareBatchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RefreshListener {
    private BatchCoursewareAdapter adapter;
    private List<MicroCoursewareBean> batchList = new ArrayList<>();
    private List<MicroCoursewareBean> selectedList = new ArrayList<>();//需要移动的微课
    private ImageView backButton;
    private TextView moveButton;
    /**
     * The Move button view, kept so the chapter popup can be anchored to it.
     */
    private View anchorView;
    private PullToRefreshListView listView;
    private MoveRecordPresenter sender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_micro_courseware_batch);
        sender = new MoveRecordPresenter(this);
        // Loaded before showEmptyState, which gives batchList to the adapter.
        batchList = (List<MicroCoursewareBean>) CacheManager.getInstance(this).getAsObject("batch_micro");
        showEmptyState();
        // onRefresh2 attaches listeners to views that showEmptyState looks up, so these two calls
        // must stay in this order.
        onRefresh2();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList(); //设置标题栏的text
        updateNetIcon(this);
        resetTitleBar();
        // Pen control is set up again on each resume with the title bar's bluetooth buttons;
        // onPause unregisters its pairing receiver.
        ImageView bluetoothButton = getBluetoothBtn();
        PenViewControl mPenViewControl = PenViewControl.getInstance();
        ImageView bluetoothLoadBtn = getBluetoothLoadBtn();
        mPenViewControl.init(this, false, bluetoothButton, bluetoothLoadBtn, true, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    public void refreshList() {
        setTitleText(getResources().getString(R.string.micro_courseware_title));
    }

    public void showEmptyState() {
        TitleBar mMicrocoursewareTitleBar = (TitleBar) findViewById(R.id.title_bar_collection);
        super.setTitleBar(mMicrocoursewareTitleBar);
        mMicrocoursewareTitleBar.showBackButton();
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        backButton = (ImageView) findViewById(R.id.batch_back);
        moveButton = (TextView) findViewById(R.id.batch_menu_move);
        listView = (PullToRefreshListView) findViewById(R.id.micro_list);
        // Pull-to-refresh is disabled, so the widget serves as a plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BatchCoursewareAdapter(this);
        setItems(batchList);
        listView.setAdapter(adapter);
        // Starts disabled because nothing is selected yet.
        setMoveEnabled(false);
    }

    public void onRefresh2() {
        backButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_back:
                finish();
                break;
            case R.id.batch_menu_move:
                anchorView = v;
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MicroCoursewareBean coursewareBean = (MicroCoursewareBean) parent.getItemAtPosition(position);
        // The bean's click flag and its membership in selectedList are toggled together, so both
        // always agree.
        if (coursewareBean.isClick()) {
            coursewareBean.setClick(false);
            selectedList.remove(coursewareBean);
        } else {
            coursewareBean.setClick(true);
            selectedList.add(coursewareBean);
        }
        // One selection enables Move. With more, Move stays enabled only if every bean shares the
        // first one's subject code: [math, math] enables it and [math, physics] disables it. No
        // selection disables it.
        if (selectedList.size() > 0 && selectedList.size() < 2) {
            setMoveEnabled(true);
        } else if (selectedList.size() > 1) {
            moveButton.setClickable(true);
            setMoveEnabled(true);
            for (MicroCoursewareBean bean : selectedList) {
                if (!bean.getSubjectCode().equals(selectedList.get(0).getSubjectCode())) {
                    setMoveEnabled(false);
                }
            }

        } else {
            setMoveEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<MicroCoursewareBean> questions) {
        adapter.setData(questions);
    }

    public void refresh() {
        List resourceList = new ArrayList();
        List<UUID> answerGuidList = new ArrayList();
        if (selectedList.size() > 0) {
            // Whenever Move is enabled, all selected items share this subject, so the first one's
            // code stands for the whole batch.
            String subjectCode = selectedList.get(0).getSubjectCode();
            WlktLogger.logDebug("resourceList=" + resourceList);
            // Both lists start empty; the popup reports the chosen chapter back through sendBatch.
            new ChapterSelectPopup().show(this, anchorView, subjectCode, resourceList, 2, answerGuidList, this::sendBatch);
        }
    }

    /**
     * Appends each selected bean's send guid to the resourceList from the popup. Then, if the
     * device is online and objHierarchy is true, it moves them under the first guid, cast to UUID.
     * When offline, only a toast is shown.
     */
    void sendBatch(List guids, List resourceList, List answerGuidList, boolean objHierarchy) {
        WlktLogger.logError("guid=" + guids);
        WlktLogger.logError("resourceList=" + resourceList);
        WlktLogger.logError("answerGuidList=" + answerGuidList);
        for (MicroCoursewareBean microCoursewareBean : selectedList) {
            resourceList.add(microCoursewareBean.getSendGuid());
        }
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
        } else {
            if (objHierarchy) {
                sender.moveRecord((UUID) guids.get(0), resourceList);
            }
        }
    }

    /**
     * 设置批量点击按钮可用性
     */
    public void setMoveEnabled(boolean enabled) {
        // Text color and top icon show the state, and clickability is set to match, so a disabled
        // button ignores taps.
        if (enabled) {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.cl_black));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_move, 0, 0);
        } else {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.color_707070));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.move_gray, 0, 0);
        }
        moveButton.setClickable(enabled);
    }

    @Override
    public void onRefresh() {
        finish();
    }
}
