/*
 * Shows the classroom-record list and lets the user narrow it by chapter tree, keyword, and a
 * time/state filter popup, and opens a menu for each record. onCreate builds the presenter, reads
 * the chapter-tree selection through refresh(), binds listeners and sets up the search bar.
 * onResume then reloads through loadRecords. folderGuids, type, subjectCode and searchBean are the
 * shared filter state that every reload reads. Chapter selection, keyword search and the filter
 * popup each update that state before calling loadRecords. Results come back through the
 * ClassroomRecordListView methods this activity implements for the presenter it builds with
 * itself.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.classroomrecord.adapter.ClickableClassroomRecordAdapter;
import com.pelvalix.wlkt.classroomrecord.view.ChapterTreeView;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordListView;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.ui.fragment.ChapterTreeFragment;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.MenuPopup;
import com.pelvalix.wlkt.view.RenamePopup;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.ToastUtil;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;
import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

import fcr.AnswerCollectCategory;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 课堂记录页面
 */
public class ClassRoomRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ClassroomRecordListView, ChapterTreeFragment.OnChapterSelectListener, MenuPopup.MenuActionListener {

    private PullToRefreshListView recordList;
    private ImageView editButton;
    private TextView chapterTreeView;

    private FragmentManager fragmentManager;
    /**
     * Declared as ChapterTreeView but set in onCreate to a ClassroomRecordPresenter. Every list
     * load, tree action and record action goes through it.
     */
    private ChapterTreeView presenter;
    private TextView backgroundView;
    private ChapterTreeFragment chapterTreeFragment;

    private SearchTitleBar searchTitleBar;
    private SearchFilterPopup searchPop;
    /**
     * One filter object that the keyword, popup and chapter handlers all change in place. It is
     * passed to each loadRecords call, and getSearchCondition hands out this same instance.
     */
    private SearchBean searchBean;

    /**
     * Copy of the last list given to showRecords, kept so batch management can cache it.
     */
    private List<ClassroomRecordBean> records = new ArrayList();
    private ClickableClassroomRecordAdapter adapter;
    private String chapterName;
    /**
     * refresh() clears and refills this list in place. onChapterSelected instead replaces it with
     * the caller's list.
     */
    private List<UUID> folderGuids = new ArrayList<>();
    private String searchExtra;
    private String subjectCode;
    /**
     * Chapter-tree level from the sign bean or the tree fragment. Only values 1 to 4 change
     * searchBean's subject code; 0 stays when no sign is loaded.
     */
    private int type = 0;
    /**
     * Starts true, so the first refresh() calls presenter.hideTree().
     */
    private boolean isPullRefresh = true;
    /**
     * Set by setSelectMode. It gates the list reset in the first branch of onPullRefresh.
     */
    private boolean canLoadMore;
    /**
     * True while a rename or chapter popup opened from the menu is pending. This stops the type 4
     * menu action from clearing the row's short-click state.
     */
    private boolean isMenuShown = false;
    private View menuAnchor;
    /**
     * Sign bean from presenter.getChapterTree(). It may be null; when present it seeds the tree
     * fragment and is the base for showChapterTree in onChapterSelected.
     */
    private ChapterTreeSignBean chapterTreeSign;

    /*页面初始化*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setTitleBarShown(false);
        searchBean = new SearchBean();
        // The presenter must exist before refresh(), which calls hideTree and getChapterTree on
        // it.
        presenter = new ClassroomRecordPresenter(this);
        presenter.showChapter(4);
        // Views exist only after inflation, so refresh(), onRefresh() and initSearchBar(), which
        // look them up or use them, must come after this.
        setContentView(R.layout.activity_classroom_record);
        refresh();
        onRefresh();
        initSearchBar();
    }

    /*打开页面后刷新*/
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page. It reloads with the current folderGuids and
        // searchBean, so filters chosen earlier still apply.
        refreshList();
        updateNetIcon(this);
        resetTitleBar();
        // Pen control is set up again on each resume because onPause unregisters its pairing
        // receiver.
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        recordList.setMode(PullToRefreshBase.Mode.BOTH);
        WlktLogger.logError("mRefresh=" + isPullRefresh);
        loadRecords(folderGuids, searchBean);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    @Override
    public void refreshList() {
        // Only sets the title text; records are reloaded by loadRecords.
        setTitleText(getResources().getString(R.string.class_room_record_title));
    }

    @Override
    public void showEmptyState() {
        // Hides the title bar's refresh icon; onRefresh2 shows it again.
        super.getTitleBar().setRefreshShow(false);
    }

    public void onRefresh2() {
        super.getTitleBar().setRefreshShow(true);
    }

    /*控件初始化，适配器加载，树初始化*/
    @SuppressWarnings("unchecked")
    public void refresh() {

        // The title bar must be set first, because refreshList and onRefresh2 use getTitleBar().
        super.setTitleBar((TitleBar) findViewById(R.id.title_bar_collection));
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        refreshList();
        onRefresh2();

        fragmentManager = getSupportFragmentManager();

        searchTitleBar = (SearchTitleBar) findViewById(R.id.relative_top);
        chapterTreeView = findViewById(R.id.tv_chapter_tree);
        backgroundView = findViewById(R.id.tv_background);
        backgroundView.setVisibility(View.GONE);
        editButton = findViewById(R.id.resource_management_edit);
        recordList = findViewById(R.id.classroom_record_list);
        recordList.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ClickableClassroomRecordAdapter(this, this);
        recordList.setAdapter(adapter);
        // Pull events reach onPullRefresh through this listener.
        recordList.setOnRefreshListener(ClassRoomRecordRefreshListener.create(this));

        if (isPullRefresh) {
            presenter.hideTree();
        }

        // When this is null, type stays 0, folderGuids stays empty and searchBean is left
        // unchanged.
        chapterTreeSign = presenter.getChapterTree();
        try {
            WlktLogger.logClassroomRecord("章节树mChapterTreeSignBean=" + JsonUtil.toJson(chapterTreeSign));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (chapterTreeSign != null) {
            type = chapterTreeSign.getType();
            subjectCode = chapterTreeSign.getSubjectCode();
            folderGuids.clear();
            // The guid string from the sign is parsed into the UUID list that loadRecords sends
            // separately from searchBean.
            folderGuids.addAll(AppTools.parseUuids(chapterTreeSign.getGuid()));

            // searchBean's folder UUID is cleared in every case because folders travel in
            // folderGuids. Types 2 and 4 keep the subject code, while types 1 and 3 send null. For
            // example, type 2 with subject code S filters by S, and type 3 drops it.
            switch (type) {
                case 1:
                    searchBean.setFoldeUUID(null);
                    searchBean.setSubjectCode(null);
                    break;
                case 2:
                    searchBean.setFoldeUUID(null);
                    searchBean.setSubjectCode(subjectCode);
                    break;
                case 3:
                    searchBean.setFoldeUUID(null);
                    searchBean.setSubjectCode(null);
                    break;
                case 4:
                    searchBean.setFoldeUUID(null);
                    searchBean.setSubjectCode(subjectCode);
                    break;
            }
        }

    }

    /**
     * 处理下拉刷新和上拉加载
     */
    void onPullRefresh(PullToRefreshBase refreshView) {
        // When m() returns true, isPullRefresh is set and the list is reset only if canLoadMore.
        // Otherwise isPullRefresh is cleared and the presenter's tree is refreshed.
        if (refreshView.m()) {
            isPullRefresh = true;
            if (canLoadMore) {
                recordList.setMode(PullToRefreshBase.Mode.BOTH);
                refreshList();
                onRefresh2();
                presenter.hideTree();
            }
        } else {
            isPullRefresh = false;
            presenter.refreshTree();
        }
    }

    /**
     * 控件绑定监听器
     */
    public void onRefresh() {
        chapterTreeView.setOnClickListener(this);
        recordList.setOnItemClickListener(this);
        backgroundView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        searchTitleBar.setLeftImageOnClickListener(this);

    }

    /**
     * 标题栏中间文字点击事件
     */
    void onSearchClick(View v) {
        showSearchPop(v);
    }

    /*加载搜索框*/
    public void initSearchBar() {

        searchTitleBar.setCenterTextListener(ClassRoomRecordClickListener.create(this));
        searchTitleBar.setOnEnterClickListener(SearchTextListener.create(this));
    }

    /**
     * 按照关键字进行搜索
     */
    void searchByKeyword(String name) {
        searchBean.setKeyName(name);
        searchBean.setFoldeUUID(null);
        loadRecords(folderGuids, searchBean);
    }

    /*课程筛选*/
    public void showSearchPop(View v) {
        if (searchPop == null) {
            searchPop = new SearchFilterPopup();
        }
        searchPop.show(this, v, null, CodeMapper.timeFilterOptions(), ResourceItemClickListener.create(this));
    }

    /**
     * 设置筛选条件
     */
    void applyPopupFilter(String item, String keyTime) {
        WlktLogger.logError(" showPopupWindow: " + item + ": " + keyTime);
        searchBean.setKeyState(CodeMapper.reviewStatusCode(item));
        searchBean.setKeyTime(keyTime);
        String nameKey = searchTitleBar.getNameKey();
        searchBean.setKeyName(nameKey);
        searchBean.setFoldeUUID(null);
        if (!TextUtils.isEmpty(keyTime)) {
            searchTitleBar.setCenterText(keyTime);
            searchBean.setFoldeUUID(null);
        } else {
            searchTitleBar.setCenterText(getResources().getString(R.string.class_room_record_all));
            searchBean.setFoldeUUID(null);
        }
        loadRecords(folderGuids, searchBean);
    }

    /**
     * 根据ID匹配完成控件的点击效果
     */
    @Override
    public void onClick(View v) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            /*显示章节树*/
            case R.id.tv_chapter_tree:

                // The fragment is created once and reused, so later clicks only show it. With a
                // loaded sign it opens on that selection.
                if (chapterTreeFragment == null) {
                    if (chapterTreeSign != null) {
                        chapterTreeFragment = new ChapterTreeFragment(this, chapterTreeSign);
                    } else {
                        chapterTreeFragment = new ChapterTreeFragment(this);
                    }
                    transaction.add(R.id.frament_content, chapterTreeFragment);
                }
                transaction.show(chapterTreeFragment);
                transaction.commit();
                // The visible background works as an overlay; tapping it runs the tv_background
                // case, which hides the tree.
                backgroundView.setVisibility(View.VISIBLE);
                break;
            /*隐藏章节树*/
            case R.id.tv_background:
                if (chapterTreeFragment != null) {
                    transaction.hide(chapterTreeFragment);
                    // When no sign was loaded, the current selection fields go to
                    // fillChapterTreeSignBean and the result goes to showChapterTree.
                    if (chapterTreeSign == null) {

                            presenter.showChapterTree(AppTools.fillChapterTreeSignBean(chapterTreeSign,
                                    4,
                                    folderGuids, chapterName, subjectCode,
                                    type, searchExtra));

                    }
                }
                backgroundView.setVisibility(View.GONE);
                transaction.commit();
                break;
            /*打开弹窗*/
            case R.id.img_menu:
                // The menu icon carries its record as its view tag. Setting short-click and
                // notifying the adapter redraws that row, and menuAnchor is kept so popups opened
                // later in onMenuAction can be positioned.
                ClassroomRecordBean clc = (ClassroomRecordBean) v.getTag();
                clc.setShortClick(true);
                showListEmpty();
                menuAnchor = v;
                new MenuPopup(this, this, clc, 0);
                break;
            /*批量管理*/
            case R.id.resource_management_edit:
                // The current list is cached under "batch_classroom" for the batch activity. The
                // cast works because the field holds an ArrayList.
                CacheManager.getInstance(this).put("batch_classroom", (Serializable) records);
                ActivityNavigator.startActivity(this, ClassRoomRecordBatchActivity.class);
                break;
        }
    }

    /**
     * 列表项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position goes to presenter.selectChapter; this method does not open anything
        // itself.
        presenter.selectChapter(position);
    }

    /**
     * 打开课堂记录详情
     */
    @Override
    public void showRecord(ClassroomRecordBean classroomRecordBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ClassroomRecordBean", classroomRecordBean);
        WlktLogger.logClassroomRecord("ClassroomRecordBean:====" + classroomRecordBean);
        // The record travels serialized under "ClassroomRecordBean". The detail page starts only
        // when isRapidRepeat(3000) returns false.
        if (!AppTools.isRapidRepeat(3000)) {
            ActivityNavigator.startActivity(this, ClassRoomRecordDetailActivity.class, bundle);
        }

    }

    /**
     * 用于更新列表项
     */
    @Override
    public void showListEmpty() {
        WlktLogger.logError("adapterNotifyDataSetChanged");
        // Only redraws the rows, for example after a record's short-click flag changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        recordList.j();
    }

    /*列表项加载*/
    @Override
    public void showRecords(List<ClassroomRecordBean> list) {
        WlktLogger.logError("setData: " + list.size());
        // The adapter gets the list, and records keeps a separate copy for the batch cache.
        adapter.setData(list);
        records.clear();
        records.addAll(list);
    }

    @Override
    public void setSelectMode(Boolean bool) {
        // Stores the flag that onPullRefresh reads.
        canLoadMore = bool;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMenuAction(int type, Object extra) {
        // Each branch needs a non-null extra. Type 1 attaches the single record, 3 opens rename, 2
        // opens chapter selection and 4 resets the row. Any other combination is ignored.
        if (type == 1 && extra != null) {
            ClassroomRecordBean classroomRecordBean = (ClassroomRecordBean) extra;
            List<UUID> guidList = new ArrayList<>();
            guidList.clear();
            guidList.add(classroomRecordBean.getGuid());
            isMenuShown = false;
            presenter.attachRecord(guidList, classroomRecordBean);
        } else if (type == 3 && extra != null) {
            ClassroomRecordBean clc = (ClassroomRecordBean) extra;
            isMenuShown = true;
            // The display name is the custom name unless that is blank, in which case the original
            // name is used.
            String classRoomName = CodeMapper.isBlank(clc.getCustomName()) ? clc.getName() : clc.getCustomName();

            new RenamePopup().show(this, menuAnchor, UserInfo.getUserId(this), clc.getGuid(), null, classRoomName, CollectCategoryListener.create(this, clc));
        } else if (type == 2 && extra != null) {
            ClassroomRecordBean classroomRecordBean = (ClassroomRecordBean) extra;
            isMenuShown = true;
            List<UUID> folderlists = new ArrayList<>();
            List<UUID> categoryIds = new ArrayList<>();
            folderlists.add(classroomRecordBean.getFolderGuid());
            WlktLogger.logDebug("resourceList=" + folderlists);
            classroomRecordBean.setShortClick(true);
            showListEmpty();
            // The popup is seeded with the record's own folder GUID as the current selection and
            // an empty category list.
            new ChapterSelectPopup().show(this, menuAnchor, classroomRecordBean.getSubjectCode(), folderlists, 3, categoryIds, AnswerPanelListener.create(this, classroomRecordBean));
        } else if (type == 4 && extra != null) {
            ClassroomRecordBean classroomRecordBean = (ClassroomRecordBean) extra;
            WlktLogger.logError("isShow=" + isMenuShown);
            // The row's highlight is cleared only when no rename or chapter popup was opened from
            // this menu.
            if (!isMenuShown) {
                classroomRecordBean.setShortClick(false);
                isMenuShown = false;
                showListEmpty();
            }
        }
    }

    /**
     * 重命名弹窗的结果返回
     */
    void onAnswerCollected(ClassroomRecordBean classroomRecordBean, int code, UUID id, AnswerCollectCategory folderBean, String name) {

        // When offline, only a toast is shown; isMenuShown and the row state are left as they are.
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
        } else if (code == 0) {
            isMenuShown = false;
            classroomRecordBean.setShortClick(false);
            showListEmpty();
        } else {
            isMenuShown = false;
            presenter.showRecordTitle(classroomRecordBean, name);
        }

    }

    /**
     * 章节选择弹窗的结果返回
     */
    void handleResourceResult(final ClassroomRecordBean classroomRecordBean, final List guid, final List resourceList, final List answerGuidList, final boolean isCancleBack) {
        WlktLogger.logError("guid=" + guid);
        WlktLogger.logError("resourceList=" + resourceList);
        WlktLogger.logError("answerGuidList=" + answerGuidList);
        WlktLogger.logError("answerGuidList=" + isCancleBack);
        List<UUID> guidList = new ArrayList<>();
        guidList.add(classroomRecordBean.getGuid());
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
        } else if (!isCancleBack) {
            isMenuShown = false;
            classroomRecordBean.setShortClick(false);
            showListEmpty();
        } else {
            isMenuShown = false;
            presenter.attachGroup((UUID) guid.get(0), guidList);
        }
    }

    /*根据筛选内容搜索*/
    @Override
    public void onChapterSelected(List<UUID> folderGuids, String chapterName, String subjectCode, int type, String searchExtra) {
        WlktLogger.logClassroomRecord("获取筛选内容：mFolderGuids=" + folderGuids + " mSubjectCode=" + subjectCode + " mType=" + type);
        // The caller's list is stored by reference, not copied.
        this.folderGuids = folderGuids;
        this.subjectCode = subjectCode;
        this.type = type;
        this.searchExtra = searchExtra;
        this.chapterName = chapterName;
        // The selection is pushed to the presenter only when a sign bean was loaded in refresh().
        if (chapterTreeSign != null) {
            presenter.showChapterTree(AppTools.fillChapterTreeSignBean(chapterTreeSign,
                    4,
                    this.folderGuids, this.chapterName, this.subjectCode,
                    this.type, this.searchExtra));
        }

        // Same type-to-subject mapping as in refresh(), applied to the new selection.
        switch (this.type) {
            case 1:
                searchBean.setFoldeUUID(null);
                searchBean.setSubjectCode(null);
                break;
            case 2:
                searchBean.setFoldeUUID(null);
                searchBean.setSubjectCode(this.subjectCode);
                break;
            case 3:
                searchBean.setFoldeUUID(null);
                searchBean.setSubjectCode(null);
                break;
            case 4:
                searchBean.setFoldeUUID(null);
                searchBean.setSubjectCode(this.subjectCode);
                break;
        }
        loadRecords(this.folderGuids, searchBean);
    }

    /**
     * 内容加载
     */
    public void loadRecords(List<UUID> folderGuids, SearchBean searchBean) {
        try {
            WlktLogger.logDebug("筛选" + JsonUtil.toJson(searchBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Uses the parameters, not the fields; every caller shown passes the fields themselves.
        presenter.filterBySearch(folderGuids, searchBean);

    }

    @Override
    public void finishList() {
        // Reloads with whatever filter state is current.
        loadRecords(folderGuids, searchBean);

    }

    @Override
    public SearchBean getSearchCondition() {
        // Returns the live instance, so any change the caller makes affects later loads.
        return searchBean;
    }

    @Override
    public List<UUID> getSelectedIds() {
        // Returns the live list, not a copy.
        return folderGuids;
    }

}
