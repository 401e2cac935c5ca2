/*
 * Lets the user pick several homework items from a list cached under "batch_assignment" and move
 * them to a chapter chosen in a ChapterSelectPopup. onCreate reads that cached list, then refresh
 * sets up the title bar, presenter and adapter and wires the listeners. Tapping a row toggles that
 * item's click flag and its place in the selected list, and the move button is enabled only when
 * all selected items share the first item's subject code. submitMove adds the send GUIDs of the
 * selected items to the resource list and, when online and isShow is true, passes the first GUID
 * and that list to the presenter; onRefresh2 closes the screen.
 */
package com.pelvalix.wlkt.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.HomeworkBatchAdapter;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.ChapterMovePresenter;
import com.pelvalix.wlkt.presenter.callback.GroupMembersListener;
import com.pelvalix.wlkt.ui.account.FinishableView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AssignmentBatchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FinishableView {
    private PullToRefreshListView listView;
    private HomeworkBatchAdapter adapter;
    private List<HomeworkInfoBean> homeworks = new ArrayList<>();
    /**
     * Items currently ticked, in tap order; the item at index 0 supplies the subject code that the
     * others must match.
     */
    private List<HomeworkInfoBean> selectedHomeworks = new ArrayList<>();
    private ImageView backButton;
    private TextView moveButton;
    private GroupMembersListener presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_assignment_batch);
        // Replaces the empty default list with the cached object through an unchecked cast.
        homeworks = (List<HomeworkInfoBean>) CacheManager.get(this).getAsObject("batch_assignment");
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageView leftIcon = getBluetoothBtn();
        PenViewControl.getInstance().init(this, false, leftIcon, getBluetoothLoadBtn(), true, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * Order matters: moveButton and backButton are found before setMoveEnabled and showEmptyState
     * use them.
     */
    private void refresh() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar_collection);
        super.setTitleBar(mTitleBar);
        mTitleBar.showBackButton();
        presenter = new ChapterMovePresenter(this);
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        refreshList();
        listView = (PullToRefreshListView) findViewById(R.id.assignment_batch_list);
        // Pull-to-refresh is switched off, so the list is only displayed.
        listView.setMode(PullToRefreshBase.b.DISABLED);
        adapter = new HomeworkBatchAdapter(this);
        adapter.setData(homeworks);
        listView.setAdapter(adapter);
        backButton = (ImageView) findViewById(R.id.batch_back);
        moveButton = (TextView) findViewById(R.id.batch_menu_move);
        setMoveEnabled(false);
        showEmptyState();
    }

    public void refreshList() {
        setTitleText(getResources().getString(R.string.homework_title));
    }

    /**
     * Attaches the click handlers for the move button, the back button and the list rows.
     */
    public void showEmptyState() {
        moveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batch_back:
                finish();
                break;
            case R.id.batch_menu_move:
                // With nothing selected the tap is ignored; otherwise the popup gets the first
                // item's subject code and two new empty lists.
                if (selectedHomeworks.size() > 0) {
                    String subjectCode = selectedHomeworks.get(0).getAssignmentInfoBean().getSubjectCode();
                    ArrayList<UUID> guidList = new ArrayList<>();
                    ArrayList<UUID> resourceList = new ArrayList<>();
                    new ChapterSelectPopup().show(this, view, subjectCode, guidList, 1, resourceList, AssignmentBatchForwarder.create(this));
                }
                break;
        }
    }

    /**
     * Appends the send GUID of each selected item to the resourceList passed in, then shows a
     * toast and stops when offline; the presenter is called only when isShow is true, with the
     * first element of guid as the target.
     */
    void submitMove(List guid, List resourceList, List answerGuidList, boolean isShow) {
        WlktLogger.logError("guid=" + guid);
        WlktLogger.logError("resourceList=" + resourceList);
        WlktLogger.logError("answerGuidList=" + answerGuidList);
        WlktLogger.logError("isShow=" + isShow);
        for (HomeworkInfoBean infoBean : selectedHomeworks) {
            resourceList.add(infoBean.getSendGuid());
        }
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
            return;
        }
        // guid.get(0) is cast to UUID, so guid must hold at least one UUID when this runs.
        if (isShow)
        presenter.onGroupChanged((UUID) guid.get(0), resourceList);
    }

    /**
     * Example: selecting two items that both have subject code A keeps move enabled; adding a
     * third with code B disables it, and removing that one runs the check again against the
     * remaining two.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeworkInfoBean homeworkInfoBean = (HomeworkInfoBean) parent.getItemAtPosition(position);
        if (homeworkInfoBean.isClick()) {
            homeworkInfoBean.setClick(false);
            selectedHomeworks.remove(homeworkInfoBean);
        } else {
            homeworkInfoBean.setClick(true);
            selectedHomeworks.add(homeworkInfoBean);
        }
        // A single selected item always enables move.
        if (selectedHomeworks.size()  > 0 && selectedHomeworks.size() < 2) {
            setMoveEnabled(true);
        } else if (selectedHomeworks.size() > 1) {
            moveButton.setClickable(true);
            setMoveEnabled(true);
            // Each item is compared with the first; a single mismatch disables move, and later
            // matches do not switch it back on.
            for (HomeworkInfoBean info : selectedHomeworks) {
                String subjectCode = info.getAssignmentInfoBean().getSubjectCode();
                if (!subjectCode.equals(selectedHomeworks.get(0).getAssignmentInfoBean().getSubjectCode())) {
                    setMoveEnabled(false);
                }
            }
        } else if (selectedHomeworks.size() == 0) {
            setMoveEnabled(false);
        }
        // Redraws the rows so the changed click flags appear.
        adapter.notifyDataSetChanged();
    }
    /**
     * Changes the text colour, the top icon and the clickability together, so the button looks the
     * way it reacts to taps.
     */
    public void setMoveEnabled(boolean enabled) {
        if (enabled) {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.cl_black));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_move, 0, 0);
        } else {
            moveButton.setTextColor(ContextCompat.getColor(this, R.color.color_707070));
            moveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.move_gray, 0, 0);
        }
        moveButton.setClickable(enabled);
    }

    /**
     * FinishableView callback that closes this screen.
     */
    @Override
    public void onRefresh2() {
        finish();
    }
}
