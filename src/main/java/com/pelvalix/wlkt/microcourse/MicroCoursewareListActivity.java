/*
 * Shows the micro courseware list for the current chapter or folder selection and search filter,
 * and hands all loading and saving to MicroCoursewareListPresenter through the ChapterTreeView
 * interface. onCreate builds the shared SearchBean and the presenter, and initViews seeds
 * folderGuids, folderType and subjectCode from the presenter's chapter-tree sign bean. Each
 * onResume then searches with folderGuids and searchBean. The search bar, filter popup, chapter
 * tree fragment and menu popups all change that shared state and search again. The presenter
 * reports back through showResults, hideLoading, setEmptyVisible, onQuestionsLoaded and the two
 * openCourseware methods.
 */
package com.pelvalix.wlkt.microcourse;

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
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.adapter.MicroCoursewareAdapter;
import com.pelvalix.wlkt.microcourse.contract.ChapterTreeView;
import com.pelvalix.wlkt.microcourse.contract.SearchResultView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.ui.fragment.ChapterTreeFragment;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterSelectPopup;
import com.pelvalix.wlkt.view.MenuPopup;
import com.pelvalix.wlkt.view.TitleBar;
import com.pelvalix.wlkt.view.ToastUtil;
import com.pelvalix.wlkt.view.resourcetool.SearchFilterPopup;
import com.pelvalix.wlkt.view.resourcetool.SearchTitleBar;

import fcr.TeachingCaseResourceInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class MicroCoursewareListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MicroCoursewareListPresenter.QuestionCallback, SearchResultView, ChapterTreeFragment.OnChapterSelectListener, MenuPopup.MenuActionListener {
    private FragmentManager fragmentManager;
    private TextView chapterTreeButton;
    private TextView backgroundView;
    private PullToRefreshListView listView;
    private ImageView editButton;
    private ChapterTreeView presenter;
    private MicroCoursewareAdapter adapter;
    private SearchFilterPopup selectionPopup;
    private ChapterTreeFragment chapterTreeFragment;
    private SearchTitleBar searchTitleBar;
    /**
     * Holds the last value the presenter passed to setEmptyVisible. The reset branch of
     * handlePullRefresh runs only while it is true.
     */
    private boolean isLoaded;
    private String subjectCode;//学科code
    private String subjectName;//学科名
    /**
     * Chapter-tree node type that applyFolderType maps onto searchBean. It stays 0 until a sign
     * bean or a chapter selection sets it, and applyFolderType ignores 0.
     */
    private int folderType = 0;
    private String rootGuid;//主根节点
    /**
     * Selected folders passed to every search. onChapterSelected swaps in the caller's list object
     * itself, and getSelectedIds hands that same object to the presenter.
     */
    private List<UUID> folderGuids = new ArrayList<>();
    private SearchBean searchBean;
    private View menuAnchor;
    private List<TeachingCaseResourceInfo> resourceInfos = new ArrayList<>();
    private ChapterTreeSignBean chapterTreeSign;
    /**
     * When true, initViews collapses the chapter tree. handlePullRefresh sets it true for one pull
     * branch and false for the other.
     */
    private boolean shouldRefresh = true;
    /**
     * Set when the move popup (action 2) opens. While it is true, an action 4 callback leaves the
     * item's shortClick flag alone. checkAndDownload clears it.
     */
    private boolean awaitingResult = false;
    /**
     * Copy of the latest search results. The edit button passes it to the batch screen through the
     * cache.
     */
    private List<MicroCoursewareBean> selectedCoursewares = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);

        searchBean = new SearchBean();
        // The presenter must exist before initViews, which reads its sign bean. The constant 3 is
        // the same value later passed to fillChapterTreeSignBean.
        presenter = new MicroCoursewareListPresenter(this, this);
        presenter.selectChapter(3);
        setContentView(R.layout.activity_microclass);

        // initViews looks up the views that bindListeners and initSearchBar then dereference, so
        // it must run first.
        initViews();
        bindListeners();
        initSearchBar();

    }

    public void initSearchBar() {
        //点击标题弹出筛选框
        searchTitleBar.setCenterTextListener(SearchClickListener.create(this));

        //搜索微课件
        searchTitleBar.setOnEnterClickListener(SearchEnterListener.create(this));
    }

    void onSearchClick(final View view) {
        showSearchPop(view);
    }

    /**
     * Only the name and folder UUID of searchBean change here. The state and time filters set
     * earlier by applyChapterFilter stay in effect for this search.
     */
    void onSearchKeyword(String keyword) {
        searchBean.setKeyName(keyword);
        searchBean.setFoldeUUID(null);
        loadCourseware(folderGuids, searchBean);
    }

    /**
     * The popup is built once and reused. It hands the chosen label text, not an index, to
     * applyChapterFilter, which maps it with CodeMapper.viewStatusCode.
     */
    public void showSearchPop(View view) {
        List<String> keyFilterNames = new ArrayList<>();
        keyFilterNames.add(getResources().getString(R.string.micro_courseware_all));
        keyFilterNames.add(getResources().getString(R.string.micro_courseware_submit));
        keyFilterNames.add(getResources().getString(R.string.micro_courseware_watch));
        keyFilterNames.add(getResources().getString(R.string.micro_courseware_unwatch));
        if (selectionPopup == null) {
            selectionPopup = new SearchFilterPopup();
        }
        selectionPopup.show(this, view, keyFilterNames, CodeMapper.timeFilterOptions(), PopupSelectionListener.create(this));
    }

    /**
     * The first argument is the status label picked from the list in showSearchPop. The title text
     * is built from both labels. For example, status "Watched" with no time gives result
     * "Watched", then time becomes the all label, so the second branch keeps "Watched". If both
     * are empty, result stays null, the title is left as it is, and the search still runs.
     */
    void applyChapterFilter(String chapter, String time) {
        WlktLogger.logError(" showPopupWindow: " + chapter + ": " + time);
        searchBean.setKeyState(CodeMapper.viewStatusCode(chapter));
        searchBean.setKeyTime(time);
        // The typed keyword is re-read from the title bar, so a filter change keeps the current
        // search text.
        String nameKey = searchTitleBar.getNameKey();
        searchBean.setKeyName(nameKey);
        searchBean.setFoldeUUID(null);

        String result = null;
        if (!TextUtils.isEmpty(chapter)) {
            result = chapter;
        }
        if (!TextUtils.isEmpty(time)) {
            result = chapter + "  " + time;
        }
        if (!TextUtils.isEmpty(result)) {
            if (TextUtils.isEmpty(chapter)) {
                chapter = getResources().getString(R.string.chapter_all);
            }
            if (TextUtils.isEmpty(time)) {
                time = getResources().getString(R.string.chapter_all);
            }
            // If both labels differ from the all label, none of these branches match, and result
            // keeps the "status  time" form joined with two spaces.
            if (getResources().getString(R.string.chapter_all).equals(chapter) && getResources().getString(R.string.chapter_all).equals(time)) {
                result = getResources().getString(R.string.chapter_all);
            } else if (!getResources().getString(R.string.chapter_all).equals(chapter) && getResources().getString(R.string.chapter_all).equals(time)) {
                result = chapter;
            } else if (getResources().getString(R.string.chapter_all).equals(chapter) && !getResources().getString(R.string.chapter_all).equals(time)) {
                result = time;
            }

            // Any literal "null" in the joined text is stripped before it is shown.
            result = result.replaceAll("null", "");
            searchTitleBar.setCenterText(result);
        }
        loadCourseware(folderGuids, searchBean);
    }

    @Override
    public void onResume() {
        // Every resume runs a fresh search with the current folders and filter. The list is
        // refilled even when returning from the batch or detail screens.
        super.onResume();
        refresh();
        updateNetIcon(this);
        resetTitleBar();
        // The pen controller is set up again with this screen's bluetooth buttons. onPause
        // unregisters its pairing receiver to match.
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        presenter.loadChapters();
        listView.setMode(PullToRefreshBase.b.BOTH);
        loadCourseware(folderGuids, searchBean);
    }

    @Override
    public void showEmptyState() {
        super.getTitleBar().setRefreshShow(false);
    }

    public void showRefreshButton() {
        super.getTitleBar().setRefreshShow(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
        // Leaving the screen asks the presenter to refresh the tree, so the next loadChapters
        // starts from it.
        presenter.refreshTree();
    }

    @Override
    public void refresh() {
        setTitleText(getResources().getString(R.string.micro_courseware_title));
    }

    /**
     * setTitleBar must come before refresh and showRefreshButton, because both work on the title
     * bar it installs.
     */
    public void initViews() {
        super.setTitleBar((TitleBar) findViewById(R.id.title_bar_collection));
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        refresh();
        showRefreshButton();
        fragmentManager = getSupportFragmentManager();
        editButton = (ImageView) findViewById(R.id.resource_management_edit);
        chapterTreeButton = (TextView) findViewById(R.id.tv_chapter_tree);
        backgroundView = (TextView) findViewById(R.id.tv_background);
        searchTitleBar = (SearchTitleBar) findViewById(R.id.relative_top);
        listView = (PullToRefreshListView) findViewById(R.id.micro_list);
        listView.setMode(PullToRefreshBase.b.BOTH);
        adapter = new MicroCoursewareAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(RefreshListener.create(this));
        backgroundView.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);

        // shouldRefresh starts true, so the first creation always collapses the tree before the
        // sign bean is read.
        if (shouldRefresh) {
            presenter.collapseAll();
        }
        chapterTreeSign = presenter.getSignBean();
        try {
            WlktLogger.logMicroClass("章节树mChapterTreeSignBean=" + JsonUtil.toJson(chapterTreeSign));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a sign bean, folderGuids stays empty and folderType stays 0 until the user picks
        // a chapter.
        if (chapterTreeSign != null) {
            folderType = chapterTreeSign.getType();
            subjectCode = chapterTreeSign.getSubjectCode();
            folderGuids.clear();
            folderGuids.addAll(AppTools.parseUuids(chapterTreeSign.getGuid()));
            applyFolderType(folderType);
        }
    }

    /**
     * Handles both pull directions. When refreshView.m() is true, the tree is collapsed and the
     * header restored, but only once isLoaded is set. Otherwise the tree is expanded. Neither
     * branch starts a search itself.
     */
    void handlePullRefresh(PullToRefreshBase refreshView) {
        if (refreshView.m()) {
            shouldRefresh = true;
            if (isLoaded) {
                listView.setMode(PullToRefreshBase.b.BOTH);
                refresh();
                showRefreshButton();
                presenter.collapseAll();
            }
        } else {
            shouldRefresh = false;
            presenter.expandAll();
        }
    }

    public void bindListeners() {
        editButton.setOnClickListener(this);
        chapterTreeButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        searchTitleBar.setLeftImageOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A transaction is opened for every click, but only the chapter-tree and background cases
        // commit it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_chapter_tree:
                // The fragment is created and added only once. Later clicks just show it again,
                // and the background view covers the list until it is clicked.
                if (chapterTreeFragment == null) {
                    if (chapterTreeSign != null) {//标签不为空
                        chapterTreeFragment = new ChapterTreeFragment(this, chapterTreeSign);
                    } else
                        chapterTreeFragment = new ChapterTreeFragment(this);
                    transaction.add(R.id.frament_content, chapterTreeFragment);
                }
                transaction.show(chapterTreeFragment);
                transaction.commit();
                backgroundView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_background:
                if (chapterTreeFragment != null) {
                    transaction.hide(chapterTreeFragment);
                }

                // When no sign bean was loaded, the current selection is packed into a new one for
                // the presenter. The chapterTreeSign field itself stays null.
                if (chapterTreeSign == null) {
                    presenter.showSignState(AppTools.fillChapterTreeSignBean(null, 3, folderGuids, rootGuid, subjectCode, folderType, subjectName));
                }
                backgroundView.setVisibility(View.GONE);

                transaction.commit();
                break;
            case R.id.img_menu:
                // The menu button's tag carries its row bean. Setting shortClick and calling
                // showLoading, which only notifies the adapter, redraws that row.
                MicroCoursewareBean itemMicroClassBean = (MicroCoursewareBean) v.getTag();
                itemMicroClassBean.setShortClick(true);
                showLoading();
                // The pressed menu button is remembered so that a later move popup in onMenuAction
                // can anchor to it.
                menuAnchor = v;
                try {
                    WlktLogger.logError("iteMicroClassBean---=" + JsonUtil.toJson(itemMicroClassBean));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new MenuPopup(this, this, itemMicroClassBean, 1);
                break;
            case R.id.resource_management_edit:
                // The cast works because selectedCoursewares is an ArrayList. The batch screen
                // gets the list from the cache under "batch_micro".
                CacheManager.get(this).put("batch_micro", (Serializable) selectedCoursewares);
                ActivityNavigator.startActivity(MicroCoursewareListActivity.this, MicroCoursewareBatchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MicroCoursewareBean itemMicroClassBean = (MicroCoursewareBean) parent.getItemAtPosition(position);
        try {
            // If parsing fails, resourceInfos is left empty.
            resourceInfos = JsonUtil.fromJsonType(itemMicroClassBean.getResourceList(),
                    new TypeReference<ArrayList<TeachingCaseResourceInfo>>() {});
        } catch (IOException e) {
            e.printStackTrace();
            resourceInfos = new ArrayList<>();
        }
        // Download state 1 marks an item already fetched. Its file is the guid of the last
        // resource with category 7. For example, categories [7:A, 3, 7:B] give B, and with no
        // category 7 the guid is null.
        if (itemMicroClassBean.getDownloadState() == 1) {
            UUID mFileUuid = null;
            for (TeachingCaseResourceInfo resourceInfo : resourceInfos) {
                mFileUuid = (resourceInfo.getResourceCategory() == 7)
                        ? resourceInfo.getResourceGuid() : mFileUuid;
            }
            WlktLogger.logError("mFileUuid=" + mFileUuid);
            // When hasLocalFile is false, the item is reset to not downloaded (state 0, lab 0) and
            // its detail is shown again.
            if (!presenter.hasLocalFile(mFileUuid)) {
                ToastUtil.showToast(this, getResources().getString(R.string.micro_courseware_download_again));
                itemMicroClassBean.setDownloadState(0);
                presenter.updateCoursewareRow(itemMicroClassBean);
                itemMicroClassBean.setDownloadLab(0);
                adapter.notifyDataSetChanged();
            } else {//已下载
                presenter.updateCoursewareItem(mFileUuid, itemMicroClassBean);
            }
        } else { //判断下载的题目和下载的资源
            // Resources are split by category: 5 goes to questionUuid, 2 is skipped, and every
            // other category goes to uuids. For example, [5:Q, 2:X, 3:R] gives questionUuid [Q]
            // and uuids [R].
            List<UUID> questionUuid = new ArrayList<>();//题目guid列表
            questionUuid.clear();
            List<UUID> uuids = new ArrayList<>();
            uuids.clear();
            // If this second parse fails, resourceInfos keeps the result of the first parse above.
            try {
                resourceInfos = JsonUtil.fromJsonType(itemMicroClassBean.getResourceList(),
                        new TypeReference<ArrayList<TeachingCaseResourceInfo>>() {});
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (TeachingCaseResourceInfo resourceInfo : resourceInfos) {//获取所有的guid
                if (resourceInfo.getResourceCategory() == 2
                        || resourceInfo.getResourceCategory() == 5) {
                    if ((resourceInfo.getResourceCategory()) == 5) {//只要题目的guid
                        questionUuid.add(resourceInfo.getResourceGuid());
                    }
                } else {
                    uuids.add(resourceInfo.getResourceGuid());
                }
            }

            // Offline, only a toast is shown, and the item's download fields are left unchanged.
            if (!AppTools.isNetworkConnected(this)) {
                ToastUtil.showToast(this, getResources().getString(R.string.login_net_error));
            } else {
                // With no questions, the resource guids go straight to the file manager, keyed by
                // the item's sendGuid. With questions, saveCourseware gets both lists.
                // onQuestionsLoaded, the QuestionCallback method, builds the same kind of load
                // bean from question file guids plus resource guids.
                if (questionUuid.size() == 0) {//没有题目才能下载资源
                    FileManageLoadBean fileManageLoadBean = new FileManageLoadBean();
                    fileManageLoadBean.setGuids(uuids);
                    fileManageLoadBean.setId(String.valueOf(itemMicroClassBean.getSendGuid()));
                    // downloadLab is set to 1 and the adapter notified before the request starts,
                    // so the row redraws before any download result arrives.
                    itemMicroClassBean.setDownloadLab(1);
                    adapter.notifyDataSetChanged();
                    presenter.showFileManage(fileManageLoadBean);
                } else {
                    itemMicroClassBean.setDownloadLab(1);
                    adapter.notifyDataSetChanged();
                    presenter.saveCourseware(itemMicroClassBean, questionUuid, uuids, itemMicroClassBean.getSendGuid());
                }
            }
        }
    }

    @Override
    public void showLoading() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        listView.j();
    }

    @Override
    public void showResults(List<MicroCoursewareBean> results) {
        selectedCoursewares.clear();
        selectedCoursewares.addAll(results);
        adapter.setData(results);
    }

    @Override
    public void setEmptyVisible(Boolean result) {
        isLoaded = result;
    }

    @Override
    public void onMenuAction(int actionType, Object data) {
        if (actionType == 2 && data != null) {
            awaitingResult = true;
            MicroCoursewareBean itemMicroClassBean = (MicroCoursewareBean) data;
            List result = new ArrayList<>();
            ArrayList<UUID> nodes = new ArrayList<>();
            result.add(itemMicroClassBean.getFolderGuid());
            WlktLogger.logDebug("resourceList=" + result);
            // awaitingResult is set before the popup opens, so an action 4 arriving while the
            // picker is up cannot reset the row.
            new ChapterSelectPopup().show(this, menuAnchor, itemMicroClassBean.getSubjectCode(), result, 2, nodes, ListResultCallback.create(this, itemMicroClassBean));
        } else if (actionType == 4 && data != null) {
            MicroCoursewareBean itemMicroClassBean = (MicroCoursewareBean) data;
            if (!awaitingResult) {
                itemMicroClassBean.setShortClick(false);
                showLoading();
                awaitingResult = false;
            }
        }
    }

    /**
     * It first clears the pending flag. Offline, it then returns. On failure, it also clears
     * shortClick. On success, uuidList must be non-empty, because its first element is the target
     * folder. tmpList and answerGuidList are only logged.
     */
    void checkAndDownload(MicroCoursewareBean model, List uuidList, List tmpList, List answerGuidList, boolean status) {
        WlktLogger.logError("guid=" + uuidList);
        WlktLogger.logError("resourceList=" + tmpList);
        WlktLogger.logError("answerGuidList=" + answerGuidList);
        // updateChildren receives a one-element list holding only this item's sendGuid, with
        // uuidList's first element cast to UUID as the folder.
        List<UUID> uuidMicList = new ArrayList<>();
        uuidMicList.add(model.getSendGuid());
        awaitingResult = false;
        if (!AppTools.isNetworkConnected(this)) {
            ToastUtil.showToast(this, getResources().getString(R.string.check_network_for_network));
            return;
        }
        if (!status) {//失败刷新一下
            awaitingResult = false;
            model.setShortClick(false);
            showLoading();
        } else {
            presenter.updateChildren((UUID) uuidList.get(0), uuidMicList);
        }
    }

    @Override
    public void onQuestionsLoaded(List<NQuestionBean> nQuestionList, List<UUID> uuids, UUID sendGuid) {
        List<UUID> uuidsResult = new ArrayList<>();
        uuidsResult.clear();
        for (NQuestionBean bean : nQuestionList) {
            uuidsResult.add(bean.getFileGuid());
        }
        uuidsResult.addAll(uuids);
        FileManageLoadBean fileManageLoadBean = new FileManageLoadBean();
        fileManageLoadBean.setGuids(uuidsResult);
        fileManageLoadBean.setId(String.valueOf(sendGuid));
        WlktLogger.logDebug("uuids=" + uuidsResult);
        presenter.showFileManage(fileManageLoadBean);
    }

    @Override
    public void onChapterSelected(List<UUID> folderGuids, String rootGuid, String subjectCode, int type, String subjectName) {
        WlktLogger.logDebug("mFolderGuids=" + this.folderGuids);
        WlktLogger.logDebug("mRootGuid=" + this.rootGuid);
        WlktLogger.logDebug("mSubjectCode=" + this.subjectCode);
        WlktLogger.logDebug("mType=" + folderType);
        this.folderGuids = folderGuids;
        this.subjectCode = subjectCode;
        this.folderType = type;
        this.rootGuid = rootGuid;
        this.subjectName = subjectName;
        if (chapterTreeSign != null) {
            presenter.showSignState(AppTools.fillChapterTreeSignBean(chapterTreeSign, 3, this.folderGuids, this.rootGuid, this.subjectCode, this.folderType, this.subjectName));
        }
        applyFolderType(folderType);
        loadCourseware(this.folderGuids, searchBean);
    }

    @Override
    public void loadMore() {
        loadCourseware(folderGuids, searchBean);
    }

    @Override
    public SearchBean getSearchBean() {
        return searchBean;
    }

    @Override
    public List<UUID> getSelectedIds() {
        return folderGuids;
    }

    public void loadCourseware(List<UUID> foldeUUIDList, SearchBean searchBean) {
        presenter.searchCoursewares(foldeUUIDList, searchBean);
    }

    /**
     * Every known type clears the folder UUID. Types 2 and 4 also set subjectCode, and types 1 and
     * 3 clear it. For example, type 2 with subjectCode "S" filters by "S". Any other value, such
     * as the initial 0, leaves searchBean unchanged.
     */
    public void applyFolderType(int type) {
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

    @Override
    public void openCoursewareFromSearch(Bundle bundle, MicroCoursewareBean model, String path) {
        bundle.putSerializable("MicroCoursewareBean", model);
        bundle.putString("Path", path);
        ActivityNavigator.startActivity(this, MicroCoursewareCoverActivity.class, bundle);
    }

    @Override
    public void openCoursewareWithMode(Bundle bundle, MicroCoursewareBean model, String path) {
        bundle.putSerializable("MicroCoursewareBean", model);
        bundle.putString("Path", path);
        ActivityNavigator.startActivity(this, MicroCoursewareHistoryActivity.class, bundle);
    }
}
