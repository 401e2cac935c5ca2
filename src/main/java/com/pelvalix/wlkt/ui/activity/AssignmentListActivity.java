/*
 * Lists homework assignments with pull-to-refresh, a keyword box and a status/time filter popup,
 * all handled by a HomeworkListPresenter. Search input lives in one SearchBean that each change
 * updates before it is sent to presenter.onSearch. The presenter calls back through
 * HomeworkListView to fill the adapter, toggle the retry background and open items. removeHomework
 * opens the detail screen for a result, while showHomework opens the result screen. The reload
 * flag decides whether onResume runs presenter.onResume. The flag is raised by onActivityResult,
 * showHomework and the pull gesture, and is cleared after use.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.HomeworkListAdapter;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.HomeworkListPresenter;
import com.pelvalix.wlkt.presenter.callback.HomeworkView;
import com.pelvalix.wlkt.ui.account.HomeworkListView;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;
import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业练习列表
 */
public class AssignmentListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, HomeworkListView {

    private PullToRefreshListView listView;
    private TextView background;
    private HomeworkListAdapter adapter;
    private HomeworkView presenter;
    private SearchFilterPopup popupWindow;
    private SearchBean searchBean;
    /**
     * Copy of the last list passed to showHomeworks; onBatchClick hands it to the batch screen.
     */
    private List<HomeworkInfoBean> homeworkList = new ArrayList<>();
    /**
     * Set by refreshList once data has been shown; a pull only reloads through presenter.onResume
     * after this is true.
     */
    private boolean needRefresh;
    private SearchTitleBar searchTitleBar;
    /**
     * Starts true so the first onResume loads data; onResume resets both flags to false before
     * calling the presenter.
     */
    private boolean reload = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initViews, which installs the layout's own TitleBar in place of the default
        // one.
        super.setTitleBarShown(false);
        searchBean = new SearchBean();
        initViews();
        // Must follow initViews, because searchTitleBar is only assigned there.
        initSearchBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WlktLogger.logError("AssignmentListActivity onResumeonResumeonResumeonResume");

        // For example, coming back from the detail screen: onActivityResult set reload to true, so
        // this block runs once and presenter.onResume reloads the list.
        if (reload) {
            needRefresh = false;
            reload = false;
            presenter.onResume();
        }
        presenter.onClose();
        ImageView downImageView = getBluetoothBtn();
        ImageView rightImageView = getBluetoothLoadBtn();
        PenViewControl.getInstance().init(this, false, downImageView, rightImageView, true, null);

        // Runs on every resume with the current SearchBean, so keyword and filters chosen earlier
        // are applied again.
        presenter.onSearch(searchBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onBack();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reload = true;
        // The request code 1 and the 11/12 result codes are handed to the presenter unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        setContentView(R.layout.activity_assignment_list);
        searchTitleBar = (SearchTitleBar) findViewById(R.id.assigment_SearchTitleBar);
        super.setTitleBar((TitleBar) findViewById(R.id.title_bar_collection));
        // The presenter is created here, before onResume and the listeners below can use it.
        presenter = new HomeworkListPresenter(this);
        setTitleText(getResources().getString(R.string.homework_title));
        updateNetIcon(this);

        resetTitleBar();
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);

        listView = (PullToRefreshListView) findViewById(R.id.assignment_list);
        listView.setOnItemClickListener(this);
        adapter = new HomeworkListAdapter(this, this);
        listView.setAdapter(adapter);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // BOTH lets the list be pulled from either end; onRefreshStateChanged sets it back to BOTH
        // before a reload.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(AssignmentRefreshListener.create(this));
        findViewById(R.id.tv_chapter_tree).setOnClickListener(this);
        background = (TextView) findViewById(R.id.tv_background);
        background.setOnClickListener(this);
    }

    void onRefreshStateChanged(PullToRefreshBase listView) {
        // Branches on the list's m() result; one branch flags a reload and asks the presenter to
        // resume only if data was shown before, and the other clears the flag and calls
        // presenter.onPause.
        if (listView.m()) {
            reload = true;
            if (needRefresh) {
                this.listView.setMode(PullToRefreshBase.Mode.BOTH);
                presenter.onResume();
            }
        } else {
            reload = false;
            presenter.onPause();
        }
    }

    private void initSearchBar() {
        searchTitleBar.setCenterTextListener(AssignmentListClickListener.create(this));
        searchTitleBar.setOnEnterClickListener(AssignmentSearchListener.create(this));
        searchTitleBar.setLeftImageOnClickListener(AssignmentListViewClickListener.create(this));
    }

    void onSearchClick(View v) {
        showSearchPop(v);
    }

    void onKeyNameChanged(String name) {
        searchBean.setKeyName(name);
        presenter.onSearch(searchBean);
    }

    void onBatchClick(View v) {
        // The ArrayList is cached under "batch_assignment" so the batch activity can read the same
        // items without passing them in the intent.
        CacheManager.getInstance(this).put("batch_assignment", (Serializable) homeworkList);
        ActivityNavigator.startActivity(this, AssignmentBatchActivity.class);
    }

    public void showSearchPop(View view) {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.assignment_all));
        list.add(getResources().getString(R.string.assignment_have_read));
        list.add(getResources().getString(R.string.assignment_have_not_read));
        list.add(getResources().getString(R.string.assignment_not_submitted));
        if (popupWindow == null) {
            popupWindow = new SearchFilterPopup();
        }
        // The popup is created once and reused; the status labels go in the order all, read, not
        // read, not submitted.
        popupWindow.show(this, view, list, CodeMapper.timeFilterOptions(), AssignmentItemClickListener.create(this));

    }

    /**
     * The category label is mapped to a status code for the search, while the title text is built
     * only for display.
     */
    void onFilterChanged(String category, String time) {
        WlktLogger.logError("AssignmentListActivity showPopupWindow: " + category + ": " + time);
        searchBean.setKeyState(CodeMapper.reviewStatusCode(category));
        searchBean.setKeyTime(time);
        String name = searchTitleBar.getNameKey();
        searchBean.setKeyName(name);
        String text = null;
        if (!TextUtils.isEmpty(category)) {
            text = category;
        }
        if (!TextUtils.isEmpty(time)) {
            // If category is null, this concatenation yields literal "null" text, which replaceAll
            // removes later.
            text = category + "  " + time;
        }
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(category)) {
                category = getResources().getString(R.string.assignment_all);
            }
            if (TextUtils.isEmpty(time)) {
                time = getResources().getString(R.string.assignment_all);
            }
            // Worked cases, with "all" meaning the assignment_all label: category A with an empty
            // time shows "A"; empty category with time T shows "T"; A with T keeps "A  T"; if both
            // are empty the title is left unchanged.
            if (getResources().getString(R.string.assignment_all).equals(category)
                    && getResources().getString(R.string.assignment_all).equals(time)) {
                text = getResources().getString(R.string.assignment_all);
            } else if (!getResources().getString(R.string.assignment_all).equals(category)
                    && getResources().getString(R.string.assignment_all).equals(time)) {
                text = category;
            } else if (getResources().getString(R.string.assignment_all).equals(category)
                    && !getResources().getString(R.string.assignment_all).equals(
                    time)) {
                text = time;
            }
            text = text.replaceAll("null", "");
            searchTitleBar.setCenterText(text);
        }

        // The search runs even when the title text stays unchanged.
        presenter.onSearch(searchBean);
    }

    @Override
    public void showHomeworks(List<HomeworkInfoBean> list) {
        homeworkList.clear();
        homeworkList.addAll(list);
        // The adapter gets the incoming list, while homeworkList keeps its own copy for the batch
        // screen.
        adapter.setData(list);
        refreshList();
    }

    @Override
    public void refreshList() {
        // Called after each data load; it also marks that a later pull may reload.
        listView.j();
        getTitleBar().setRefreshShow(false);
        needRefresh = true;
    }

    @Override
    public void showEmptyState() {
        getTitleBar().setRefreshShow(true);
    }

    @Override
    public void onRefresh2() {
        background.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        background.setVisibility(View.GONE);
    }

    @Override
    public HomeworkListAdapter onRefresh() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showHomework(HomeworkInfoBean bean) {
        Intent intent = new Intent(this, AssignmentResultActivity.class);
        intent.putExtra("intentData", bean);
        startActivity(intent);
        reload = true;
    }

    @Override
    public void removeHomework(HomeworkInfoBean bean) {
        Intent intent = new Intent(this, AssignmentDetailActivity.class);
        intent.putExtra("intentData", bean);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean isActive() {
        return isFinishing();
    }

    @Override
    public FragmentTransaction getTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chapter_tree:
                presenter.onLoad();
                break;

            case R.id.tv_background:
                presenter.onRetry();
                break;

            case R.id.img_menu:
                // Each menu icon carries its bean as a tag; the flag is set and the adapter
                // redrawn before the presenter shows the menu anchored on that view.
                HomeworkInfoBean bean = (HomeworkInfoBean) v.getTag();
                bean.setShortClick(true);
                if (onRefresh() != null) {
                    onRefresh().notifyDataSetChanged();
                }

                presenter.showMenu(this, v, bean);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter, so the position maps to the same row the user
        // tapped.
        HomeworkInfoBean bean = (HomeworkInfoBean) parent.getAdapter().getItem(position);
        presenter.onItemClick2(bean, view);
    }
}
