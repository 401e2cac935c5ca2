/*
 * Shows one subject's collected questions as an expandable pull-to-refresh list and hands every
 * data operation to a presenter, which answers through the CollectionView callbacks
 * (showCollections, refreshList, showEmptyState, setEditMode, showCollectionDetail). The subject
 * comes in as the "CollectionStatistics" intent extra; without it the title falls back to a string
 * resource and the chapter tree cannot open. An edit mode shows a check box on each group and a
 * bottom bar for deleting or moving the checked groups. Outside edit mode, a per-item MenuPopup
 * offers delete, move and rename, and the popups' callbacks reach the presenter. A search field, a
 * filter popup and a chapter-tree fragment each narrow the list through their own presenter calls.
 */
package com.pelvalix.wlkt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.CollectionExpandableAdapter;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.AnswerPresenter;
import com.pelvalix.wlkt.presenter.ErrorQuestionPresenter;
import com.pelvalix.wlkt.presenter.CollectionPresenter;
import com.pelvalix.wlkt.ui.account.CollectionView;
import com.pelvalix.wlkt.ui.fragment.ChapterTreeFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.MenuPopup;
import com.pelvalix.wlkt.view.RenamePopup;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.ToastUtil;
import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;
import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

import fcr.AnswerCollectCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 收藏题列表界面
 */
public class CollectionListActivity extends PullToRefreshExpandableListViewActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, CollectionView, ChapterTreeFragment.OnChapterSelectListener, MenuPopup.MenuActionListener {

    //title bar 相关
    private TitleBar titleBar2;
    private SearchTitleBar searchTitleBar;
    //适配器
    private CollectionExpandableAdapter adapter2;
    //底部菜单栏
    private LinearLayout popupMenuLayout;
    //删除按钮控件
    private TextView deleteButton;
    //移动到按钮控件
    private TextView moveButton;
    //是否有被选中的项
    private boolean allChecked;
    //底部菜单滑入、滑出动画
    private Animation slideInAnimation = null;
    /**
     * Both animations are built once in initViews and reused each time setSelectAll shows or hides
     * the bottom bar.
     */
    private Animation slideOutAnimation = null;
    //学科收藏统计信息
    private ErrorOrCollectionBean collectionStatistics;
    //用户ID
    private int userId;
    //刷新控件
    private PullToRefreshExpandableListView refreshList;
    //设置目录弹出层
    private ChapterTreeFragment chapterTreeFragment;
    //收藏处理器
    private CollectionPresenter presenter;
    //菜单操作后是否已弹出后续界面
    private boolean isAnswerShown = false;
    //已选目录guid
    private List<UUID> folderGuids = new ArrayList<>();
    //被点击的控件，作为弹出层锚点
    private View clickedView;
    /**
     * Started fresh in onClick for the chapter-tree and overlay clicks, then committed within the
     * same click.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * This full-screen overlay is shown together with the chapter tree, and a tap on it closes the
     * tree and may apply the chosen chapters.
     */
    private TextView background;
    //编辑模式
    private boolean isEditMode = false;
    //筛选条件key
    private String stateKey;
    /**
     * Together with stateKey, holds the last filter passed to applyFilterKeys, which uses them to
     * skip reloading when the filter did not change; either may be null.
     */
    private String timeKey;
    /**
     * sortKey, sortType and sortOrder keep the last arguments of onChapterSelected so that a later
     * tap on the overlay can pass them to onBatchMove.
     */
    private String sortKey;
    private int sortType;
    private String sortOrder;

    /**
     * Returns the stored state filter, with null read as "", so applyFilterKeys can compare it to
     * a normalized new value.
     */
    private String refresh() {
        if (stateKey == null) {
            return "";
        } else {
            return stateKey;
        }
    }

    private void setStateKey(String stateKey) {
        this.stateKey = stateKey;
    }

    /**
     * Returns the stored time filter, with null read as "", for the same comparison as refresh().
     */
    private String onRefresh() {
        if (timeKey == null) {
            return "";
        } else {
            return timeKey;
        }
    }

    private void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

    /**
     * Created lazily on the first showFilterMenu call and dismissed in onDestroy.
     */
    private SearchFilterPopup filterMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarShown(false);
        setContentView(R.layout.activity_mistakes_collection);
        //获取用户ID
        userId = UserInfo.getUserId(this);

        // The order matters: initTitleBar reads collectionStatistics, which the presenter is then
        // built with, and initViews calls presenter.setEditable, so the presenter has to exist
        // first.
        initTitleBar();
        initSearchBar();
        //设置收藏处理器
        presenter = new AnswerPresenter(this, collectionStatistics);
        initViews();
    }

    /**
     * When the extra is missing, collectionStatistics stays null; the title then shows the
     * fallback text and the chapter-tree click does nothing.
     */
    private void initTitleBar() {
        //base title bar
        titleBar2 = (TitleBar) findViewById(R.id.title_bar_collection);
        setTitleBar(titleBar2);
        //初始化标题栏中间部分文本的显示
        collectionStatistics = (ErrorOrCollectionBean) getIntent().getSerializableExtra("CollectionStatistics");
        String text = getTextById(R.string.mistakes_collection_others);
        setTitleText(null != collectionStatistics ? collectionStatistics.getSubjectName() : text);
        //设置标题栏背景
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        //显示网络
        updateNetIcon(this);
    }

    private void initViews() {
        //滑入动画
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        // Slide-in starts one full height of the bar below its place (y fraction 1f) and moves to
        // 0 over 500 ms.
        slideInAnimation.setDuration(500);

        //滑出动画
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        // Slide-out is the reverse, from 0 down to one full height, also over 500 ms.
        slideOutAnimation.setDuration(500);

        //设置目录弹出层设置操作页面显示或隐藏
        background = (TextView) findViewById(R.id.tv_background);
        background.setOnClickListener(this);
        popupMenuLayout = (LinearLayout) findViewById(R.id.popup_window_menu_lay);
        View editView = findViewById(R.id.tv_chapter_tree);
        editView.setOnClickListener(this);
        //删除
        deleteButton = (TextView) findViewById(R.id.menu_delete);
        deleteButton.setOnClickListener(this);
        //重命名
        View renameButton = findViewById(R.id.menu_rename);
        // Rename is hidden in the bottom bar, so renaming is only reached through the per-item
        // menu (action 3 in onMenuAction).
        renameButton.setVisibility(View.GONE);
        //移动到
        moveButton = (TextView) findViewById(R.id.menu_move);
        moveButton.setVisibility(View.VISIBLE);
        moveButton.setOnClickListener(this);
        //默认删除按钮和移动到按钮文字颜色及图片状态
        updateMenuState(false);

        //刷新控件
        refreshList = (PullToRefreshExpandableListView) findViewById(R.id.expandableListView_collection);
        //上拉加载和下拉刷新都可用
        refreshList.setMode(PullToRefreshBase.b.BOTH);
        //刷新动作回调
        refreshList.setOnRefreshListener(this::loadData);
        //设置组item点击监听事件
        refreshList.getRefreshableView().setOnGroupClickListener(this);
        //设置子item点击监听事件
        refreshList.getRefreshableView().setOnChildClickListener(this);
        //监听某个节点的展开
        refreshList.getRefreshableView().setOnGroupExpandListener(this);
        //设置适配器
        adapter2 = new CollectionExpandableAdapter(this);
        setAdapter(adapter2);

        presenter.setEditable(true);
    }

    //刷新动作回调
    void loadData(PullToRefreshBase base) {
        // The pull-to-refresh listener is set once, so both pull directions end here and pass the
        // widget's m() result to setEditable.
        presenter.setEditable(base.m());
    }

    private void initSearchBar() {
        searchTitleBar = (SearchTitleBar) findViewById(R.id.search_title_bar_resource_management);
        // The left image toggles edit mode, the center text opens the filter popup, and Enter runs
        // a keyword search.
        searchTitleBar.setLeftImageOnClickListener(this::toggleEditMode);
        searchTitleBar.setCenterTextListener(this::showFilterMenu);
        searchTitleBar.setOnEnterClickListener(this::searchAnswers);
        searchTitleBar.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including when the field becomes empty, and passes the whole
                // current text.
                presenter.onSign(String.valueOf(editable));
            }
        });
    }

    /**
     * Edit mode can only be toggled while the title-bar refresh indicator is hidden, which
     * setEditMode controls; otherwise a "loading, please wait" toast is shown.
     */
    void toggleEditMode(View v) {
        if (getTitleBar().isRefreshHidden()) {
            setSelectAll(!isEditMode);
        } else {
            ToastUtil.showToast(CollectionListActivity.this, getTextById(R.string.data_loading_waiting));
        }
    }

    void searchAnswers(String key) {
        WlktLogger.logCollection(" key: " + key);
        // A keyword search sends 0 for both type and time, while applyFilterKeys sends its own
        // type and time with a null keyword.
        presenter.onProgress(0, 0, key);
    }

    /**
     * 展示页面数据
     *
     * @param list 收藏列表数据
     */
    @Override
    public void showCollections(List<List<CollectionBean>> list) {
        // Each new data set also scrolls the list back to its first row.
        getAdapter().setData(list);
        refreshList.getRefreshableView().setSelection(0);
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshList() {
        //刷新ListView
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        // Calls j() only when i() returns true.
        if (refreshList.i()) {
            //不管请求结果如何，停止刷新
            refreshList.j();
        }
    }

    @Override
    public void setEditMode(boolean editable) {
        // The indicator set here also gates clicks: toggleEditMode, onGroupClick and onChildClick
        // act only while isRefreshHidden() is true.
        getTitleBar().setRefreshShow(editable);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes to the front, including after the detail screen opened
        // by showCollectionDetail closes, so the pen setup and presenter calls repeat then.
        resetTitleBar();
        //初始化智能笔
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        //初始化可编辑
        presenter.setEditable(true);
        //刷新
        presenter.onClear();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the pairing registration that PenViewControl.init set up in onResume.
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * 更新删除按钮和移动到按钮文字颜色及图片状态
     */
    private void updateMenuState(boolean isEveryChecked) {
        // Does nothing before initViews has assigned both buttons. For true, the buttons get black
        // text, their active icons and become clickable; for false, they get gray text, inactive
        // icons and stop being clickable. allChecked mirrors the flag so that onClick checks it
        // again.
        if (deleteButton == null || moveButton == null) {
            return;
        }
        WlktLogger.logInfoWithLocation("mIsEveryChecked:" + isEveryChecked);
        allChecked = isEveryChecked;
        //删除
        deleteButton.setTextColor(ContextCompat.getColor(this, isEveryChecked ? R.color.cl_black : R.color.color_707070));
        deleteButton.setCompoundDrawablesWithIntrinsicBounds(0, isEveryChecked ? R.drawable.selector_delete : R.drawable.delete_up, 0, 0);
        deleteButton.setClickable(isEveryChecked);

        //移动到
        moveButton.setTextColor(ContextCompat.getColor(this, isEveryChecked ? R.color.cl_black : R.color.color_707070));
        moveButton.setCompoundDrawablesWithIntrinsicBounds(0, isEveryChecked ? R.drawable.selector_move : R.drawable.move_gray, 0, 0);
        moveButton.setClickable(isEveryChecked);
    }

    /**
     * 是否有被选中的项
     *
     * @param flags 选中flag
     * @return true：至少有一项被选中  false：没有被选中的项
     */
    private boolean areAllChecked(List<Boolean> flags) {
        // True as soon as any flag is true, so [false, true, false] gives true; null, empty or
        // all-false lists give false.
        if (flags != null) {
            for (boolean flag : flags) {
                if (flag) {
                    return true;
                }
            }
        }
        return false;
    }

    private CollectionExpandableAdapter getAdapter() {
        return adapter2;
    }

    /**
     * 组点击：编辑模式下切换选中状态，否则交给处理器
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
        //防止快速点击
        if (AppTools.isRapidRepeat(300)) {
            // A click within 300 ms of the previous one is consumed with no action.
            return true;
        }
        // In edit mode, a click toggles the group's check only when its first item is non-null,
        // then recomputes the bottom-bar state. The click is always consumed, so groups never
        // expand while editing.
        if (isEditMode) {
            List<CollectionBean> data = getAdapter().getGroupItems(groupPosition);
            if (data != null && data.size() > 0) {
                if (data.get(0) != null) {
                    getAdapter().toggleSelected(groupPosition);
                    updateMenuState(areAllChecked(getAdapter().getSelectedFlags()));
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.exception_parameter));
                }
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.exception_parameter));
            }
            return true;
        }
        // Outside edit mode, the presenter's isAllSelected result becomes the return value, so it
        // decides whether the click is consumed or the group expands.
        if (getTitleBar().isRefreshHidden()) {
            List<CollectionBean> list = getAdapter().getGroupItems(groupPosition);
            return presenter.isAllSelected(list);
        } else {
            ToastUtil.showToast(CollectionListActivity.this, getResources().getString(R.string.data_loading_waiting));
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //防止快速点击
        if (AppTools.isRapidRepeat(1000)) {
            // Here the repeat guard is 1000 ms, and the click is reported as not handled.
            return false;
        }
        if (getTitleBar().isRefreshHidden()) {
            // The child is read from the adapter's group list at the clicked positions and passed
            // to onCollect.
            CollectionBean collection = getAdapter().getGroupItems(groupPosition).get(childPosition);
            presenter.onCollect(collection);
        } else {
            ToastUtil.showToast(CollectionListActivity.this, getResources().getString(R.string.data_loading_waiting));
        }
        return false;
    }

    /**
     * 折叠所有分组
     */
    @Override
    public void onRefresh2() {
        // Used when edit mode is entered or left, so no group stays open while check boxes are
        // toggled.
        if (null != refreshList) {
            int groupCount = getAdapter().getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                refreshList.getRefreshableView().collapseGroup(i);
            }
        }
    }

    /**
     * 展开某个节点时折叠其他节点
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every other group, so at most one group is expanded after any expand.
        int groupCount = refreshList.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                refreshList.getRefreshableView().collapseGroup(i);
            }
        }
    }

    /**
     * 点击事件处理
     */
    @SuppressLint("CommitTransaction")
    @Override
    public void onClick(View v) {
        // Only these two views need a fragment transaction, and each one begins a new transaction
        // that its case commits.
        if (v.getId() == R.id.tv_chapter_tree || v.getId() == R.id.tv_background) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
        }
        switch (v.getId()) {
            case R.id.tv_chapter_tree:
                if (null == collectionStatistics) {
                    break;
                }
                // The fragment is created and added only once, with a sign bean if the presenter
                // has one; later clicks only show it again.
                if (null == chapterTreeFragment) {
                    ChapterTreeSignBean signBean = presenter.getSignBean();
                    if (null != signBean) {
                        chapterTreeFragment = new ChapterTreeFragment(this, collectionStatistics.getSubjectCode(), collectionStatistics.getSubjectName(), 1, signBean);
                    } else {
                        chapterTreeFragment = new ChapterTreeFragment(this, collectionStatistics.getSubjectCode(), collectionStatistics.getSubjectName(), 1);
                    }
                    fragmentTransaction.add(R.id.framet_content, chapterTreeFragment);
                }
                fragmentTransaction.show(chapterTreeFragment);
                fragmentTransaction.commit();
                background.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_background:
                if (null != chapterTreeFragment) {
                    fragmentTransaction.hide(chapterTreeFragment);
                }
                // Without a sign bean, onChapterSelected only stores the choice, so it is applied
                // here when the overlay is tapped; with a sign bean it was already applied on
                // selection.
                if (null == presenter.getSignBean()) {
                    presenter.onBatchMove(folderGuids, sortKey, sortType, sortOrder);
                }
                background.setVisibility(View.GONE);
                fragmentTransaction.commit();
                break;
            case R.id.iv_edt:
                if (!isEditMode) {//编辑模式不显示点击事件
                    // The tag holds the group's list. Its first item is marked selected to
                    // highlight the row while the menu is open, and clickedView is kept as the
                    // anchor for a later move or rename popup.
                    List<CollectionBean> collectionBeanList = (List<CollectionBean>) v.getTag();
                    collectionBeanList.get(0).setSelected(true);
                    getAdapter().notifyDataSetChanged();
                    clickedView = v;
                    MenuPopup.showMenu(this, this, collectionBeanList, 0);
                }
                break;
            case R.id.menu_move:
                // The bottom-bar buttons act only in edit mode and when at least one group is
                // checked.
                if (allChecked && isEditMode) {
                    clickedView = v;
                    showMoveDialog(null, v, getSelectedAnswerGuids(), null);
                }
                break;
            case R.id.menu_delete:
                if (allChecked && isEditMode) {
                    clickedView = v;
                    presenter.onCollectTo(collectionStatistics.getSubjectCode(), getSelectedAnswerGuids());
                }
                break;
        }
    }

    /**
     * 获取选中的答案guid
     */
    private List<UUID> getSelectedAnswerGuids() {
        // Each checked group adds its first item's answer guid. For flags [true, false, true],
        // groups 0 and 2 are used. If the flag count differs from the group count, the list comes
        // back empty.
        List<UUID> answerGuids = new ArrayList<>();
        List<List<CollectionBean>> data = getAdapter().getGroups();
        if (data != null && data.size() >= 0) {
            List<Boolean> flags = getAdapter().getSelectedFlags();
            if (flags.size() == getAdapter().getGroups().size()) {
                for (int i = 0; i < getAdapter().getGroups().size(); i++) {
                    if (flags.get(i)) {
                        answerGuids.add(getAdapter().getGroups().get(i).get(0).getAnswerGuid());
                    }
                }
            }
        } else {
            ToastUtil.showToast(this, getTextById(R.string.exception_parameter));
        }
        return answerGuids;
    }

    /**
     * 编辑模式切换
     */
    @Override
    public void setSelectAll(boolean enable) {
        isEditMode = enable;
        //默认删除按钮和移动到按钮文字颜色及图片状态
        updateMenuState(false);
        //折叠所有分组
        onRefresh2();
        //编辑模式下上拉加载和下拉刷新不可用
        refreshList.setMode(enable ? PullToRefreshBase.b.DISABLED : PullToRefreshBase.b.BOTH);
        // Entering edit mode hides the title bar's left button, shows a divider, switches the
        // search bar's left icon to "quit", hides its filter and text areas, and turns on the
        // adapter's check boxes; leaving edit mode reverses all of these.
        titleBar2.getLeftBtn().setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.driver_top).setVisibility(enable ? View.VISIBLE : View.GONE);
        searchTitleBar.getLeftBtn().setBackgroundResource(enable ? R.drawable.selector_quit : R.drawable.selector_list_edit);
        searchTitleBar.setScreenLayoutVisible(!enable);
        searchTitleBar.setEditTextLayoutVisible(!enable);
        //所有文件夹都呈现勾选框
        getAdapter().setEditMode(enable);
        // The bottom bar is animated in or out and made visible or gone to match.
        if (enable) {
            popupMenuLayout.startAnimation(slideInAnimation);
            popupMenuLayout.setVisibility(View.VISIBLE);
        } else {
            popupMenuLayout.startAnimation(slideOutAnimation);
            popupMenuLayout.setVisibility(View.GONE);

            // Leaving edit mode sets every entry of the list returned by getSelectedFlags to
            // false, so selected flags from this edit session are not reused.
            List<Boolean> flags = getAdapter().getSelectedFlags();
            if (flags != null && flags.size() > 0) {
                for (int i = 0; i < flags.size(); i++) {
                    flags.set(i, false);
                }
            }
        }
    }

    @Override
    public void showCollectionDetail(CollectionBean collection, AnswerBean answerBean, List<AnswerBean> appraiseAnswerBeans, List<AnswerBean> commentBeans) {
        // Returns early when the activity is finishing, so no new screen is started.
        if (isFinishing()) {
            return;
        }
        WlktLogger.logCollection("openCollectionAnswerActivity");
        String questionGuid = String.valueOf(collection.getQuestionGuid());
        Map<String, AnswerInterfaceDataBean> answerMap = new HashMap<>();
        AnswerInterfaceDataBean mAnswerInterfaceDataBean = new AnswerInterfaceDataBean();
        mAnswerInterfaceDataBean.setAnswerBean(answerBean);
        mAnswerInterfaceDataBean.setAppraiseAnswerBeanList(appraiseAnswerBeans);
        mAnswerInterfaceDataBean.setCommentBeanList(commentBeans);
        answerMap.put(questionGuid, mAnswerInterfaceDataBean);
        Intent intent = new Intent(this, CollectionAnswerActivity.class);
        // Data reaches CollectionAnswerActivity through CacheUtil keys, not intent extras: the
        // collection, the subject statistics, and a one-entry map keyed by the question guid
        // string that holds the answer, its appraisals and its comments.
        CacheUtil.put(ErrorQuestionPresenter.COLLECTION_BEAN_KEY, collection);
        CacheUtil.put("CollectionStatistics", collectionStatistics);
        CacheUtil.put(ErrorQuestionPresenter.ANSWER_MAP_KEY, (Serializable) answerMap);
        startActivity(intent);
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onMenuAction(int actionType, Object data) {
        // data is the group list that was passed to MenuPopup.showMenu; anything else is ignored.
        if (!(data instanceof List)) {
            return;
        }
        List<CollectionBean> items = (List<CollectionBean>) data;
        switch (actionType) {
            case 1://删除
                // Duplicate answer guids are skipped, so each answer is sent once for deletion.
                isAnswerShown = false;
                List<UUID> answerGuids = new ArrayList<>();
                for (CollectionBean item : items) {
                    if (!answerGuids.contains(item.getAnswerGuid())) {
                        answerGuids.add(item.getAnswerGuid());
                    }
                }
                presenter.onCollectTo(collectionStatistics.getSubjectCode(), answerGuids);
                break;
            case 2://移动
                // Setting isAnswerShown keeps the highlight while the move popup is open, because
                // action 4 clears the highlight only when this flag is false.
                isAnswerShown = true;
                if (clickedView != null) {
                    List<UUID> guids = new ArrayList<>();
                    for (CollectionBean mistakes : items) {
                        guids.add(mistakes.getAnswerGuid());
                    }
                    // The first item's current folder is passed as the list to disable.
                    showMoveDialog(items.get(0), clickedView, guids, Collections.singletonList(items.get(0).getFolderGuid()));
                }
                break;
            case 3://重命名
                isAnswerShown = true;
                if (clickedView != null) {
                    List<UUID> guids = new ArrayList<>();
                    for (CollectionBean mistakes : items) {
                        guids.add(mistakes.getAnswerGuid());
                    }
                    CollectionBean bean = items.get(0);
                    if (null != bean) {
                        NQuestionBean questionBean = bean.getQuestionBean();
                        String customName;
                        // The rename field is prefilled with the custom name if there is one, then
                        // the question's name, then a fallback string when the question bean is
                        // null.
                        if (!TextUtils.isEmpty(bean.getCustomName())) {
                            customName = bean.getCustomName();
                        } else {
                            customName = questionBean != null ? questionBean.getName() : getTextById(R.string.unknown_test_questions);
                        }
                        RenamePopup renamePopup = new RenamePopup();
                        renamePopup.show(this, clickedView, userId, bean.getAnswerGuid(), null, customName,
                                (resultCode, guid, category, name) -> handleMoveResult(items, guids, resultCode, guid, category, name));
                    }
                }
                break;
            case 4:
                WlktLogger.logError("isShow=" + isAnswerShown);
                // Action 4 removes the highlight unless a follow-up popup opened; the popup's own
                // result handler clears it later.
                if (!isAnswerShown) {
                    items.get(0).setSelected(false);
                    getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 重命名处理结果回调
     */
    void handleMoveResult(List data, List answerGuid, int resultCode, UUID guid, AnswerCollectCategory category, String name) {
        // With no network, only a toast is shown. resultCode 0 removes the highlight of the first
        // item. Any other code sends the answer guids and the new name to onMove.
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getTextById(R.string.login_net_error));
        } else if (resultCode == 0) {
            isAnswerShown = false;
            List<CollectionBean> items = data;
            items.get(0).setSelected(false);
            getAdapter().notifyDataSetChanged();
        } else {
            //提交重命名
            presenter.onMove(answerGuid, name);
        }
    }

    /**
     * 显示移动选择文件夹的界面
     */
    private void showMoveDialog(CollectionBean bean, View v, List<UUID> selectedGuids, List<UUID> disabledGuids) {
        // bean is null when called from the bottom bar and is the tapped item when called from the
        // per-item menu; handleAnswerResult relies on this difference.
        ChapterSelectPopup popup = new ChapterSelectPopup();
        popup.show(this, v, collectionStatistics.getSubjectCode(), disabledGuids, 4, selectedGuids,
                (guid, resourceList, answerGuidList, isCreated) -> handleAnswerResult(bean, guid, resourceList, answerGuidList, isCreated));
    }

    /**
     * 选择移动到的文件夹后回调
     */
    void handleAnswerResult(CollectionBean bean, List guid, List resourceList, List answerGuidList, boolean isCreated) {
        WlktLogger.logCollection("guid=" + guid + " resourceList=" + resourceList + "  answerGuidList=" + answerGuidList);
        // With no network, only a toast is shown. When nothing was created and bean is non-null,
        // the row highlight is removed. Otherwise, only the first chosen folder guid is passed to
        // onAssign with the answer guids.
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getTextById(R.string.login_net_error));
        } else if (!isCreated && null != bean) {
            isAnswerShown = false;
            bean.setSelected(false);
            getAdapter().notifyDataSetChanged();
        } else {
            if (null != guid && guid.size() > 0) {
                presenter.onAssign((UUID) guid.get(0), answerGuidList);
            }
        }
    }

    @Override
    public void onChapterSelected(List<UUID> folderGuids, String SubjectName, String subjectCode, int type, String subjectCode2) {
        WlktLogger.logCollection("folderGuids:== " + folderGuids + " mSubjectCode:== " + subjectCode + " mType:== " + this.sortType);
        // The choice is stored in any case, so the overlay tap in onClick can apply it when there
        // is no sign bean.
        this.folderGuids = folderGuids;
        this.sortKey = SubjectName;
        this.sortType = type;
        this.sortOrder = subjectCode2;
        if (presenter.getSignBean() != null) {
            presenter.onBatchMove(folderGuids, SubjectName, type, subjectCode2);
        }
    }

    private void showFilterMenu(View anchor) {
        // The options are read again on each call, and the popup's result goes to applyFilterKeys.
        if (filterMenu == null) {
            filterMenu = new SearchFilterPopup();
        }
        // 下拉列表
        List<String> state = CodeMapper.questionTypeFilterOptions();//题目类型
        List<String> times = CodeMapper.timeFilterOptions();//时间
        String all = getResources().getString(R.string.screen_all);
        filterMenu.show(this, anchor, state, times, (filterState, filterTime) -> applyFilterKeys(all, filterState, filterTime));
    }

    // 当上次加载的关键词和新的关键词或筛选条件不一样的时候，更新试题列表
    void applyFilterKeys(String all, String filterState, String filterTime) {
        WlktLogger.logCollection("mStateKey:" + filterState + " mTimeKey:" + filterTime);
        // The title is the type filter, the time filter, or both joined by a space, with the "all"
        // text standing for no filter. For example, type "X" with time "all" gives "X", and type
        // "X" with time "T" gives "X T".
        String title = all;
        if (!TextUtils.isEmpty(filterState) && !all.equals(filterState)) {
            title = filterState;
        }
        if (!TextUtils.isEmpty(filterTime) && !all.equals(filterTime)) {
            if (TextUtils.isEmpty(title) || all.equals(title)) {
                title = filterTime;
            } else {
                title += " " + filterTime;
            }
        }
        if (null != searchTitleBar) {
            searchTitleBar.setCenterText(title);
        }
        // null filter values are compared as "" so they match the stored null keys read through
        // refresh() and onRefresh().
        String stateKey = filterState == null ? "" : filterState;
        String timeKey = filterTime == null ? "" : filterTime;
        // The presenter is asked for the list again only when the type or time filter changed; the
        // raw values are stored, and the type name and time text are mapped to an int and to
        // milliseconds.
        if (!(refresh().equals(stateKey) && onRefresh().equals(timeKey))) {
            setStateKey(filterState);
            setTimeKey(filterTime);
            int state = CodeMapper.questionTypeNameToInt(filterState);
            long time = CodeMapper.timeFilterToMillis(filterTime);
            presenter.onProgress(state, time, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode back leaves edit mode and is consumed.
        boolean eat = true;
        // Back is consumed only in edit mode, where it leaves edit mode instead of closing the
        // screen; any other key goes to the superclass.
        if (isEditMode && keyCode == KeyEvent.KEYCODE_BACK) {
            setSelectAll(false);
        } else {
            eat = super.onKeyDown(keyCode, event);
        }
        return eat;
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and presenter.onLoad is called before the activity is torn down.
        if (filterMenu != null) {
            filterMenu.dismiss();
        }
        if (presenter != null) {
            presenter.onLoad();
        }
        super.onDestroy();
    }
}
