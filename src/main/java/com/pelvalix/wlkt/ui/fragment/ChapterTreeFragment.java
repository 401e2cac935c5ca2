/*
 * Drives a chapter picker with two panels: a subject list, and a chapter panel that holds a
 * book-name dropdown, an expandable chapter tree and a second list. A ChapterTreePresenter built
 * in onCreateView loads the data, and the overridden view methods take it into chapterList,
 * subjectInfos and the tree adapter. Clicks re-read roots and children from the presenter, mark
 * the clicked item's remark and report GUIDs to OnChapterSelectListener with a type code from 1 to
 * 4. showChapters decides which panel hideLoading shows, and an optional ChapterTreeSignBean
 * restores an earlier selection when the views are built.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.ChapterListAdapter2;
import com.pelvalix.wlkt.adapter.ChapterExpandableAdapter2;
import com.pelvalix.wlkt.adapter.SubjectAdapter;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.presenter.ChapterTreePresenter;
import com.pelvalix.wlkt.ui.account.ChapterView;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ChapterPopup;

import fcr.CacheSubjectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ChapterTreeFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,
        android.widget.PopupWindow.OnDismissListener, ChapterListAdapter2.OnChapterSelectedListener, ChapterView{

    // 更新学科章节目录的回调
    private OnChapterSelectListener listener;

    /**
     * Created in onCreateView just before initViews, which calls onRefresh and onSelect on it, so
     * it stays null until the view exists.
     */
    private com.pelvalix.wlkt.presenter.callback.ChapterView presenter;
    private TextView bookNameView;

    private ListView treeListFirst;
    private ExpandableListView treeListSecond;
    private LinearLayout linearThird;

    // 更新学科章节目录的回调
    public interface OnChapterSelectListener {
        /**
         * The listener may be null (no-argument constructor), and every report checks for that
         * first. Arguments are the GUID list, lastUUID (the clicked root's GUID or empty), the
         * subject code, a type code and the current book-name text. Types used here: 1 for the
         * all-subjects entry, 2 for a subject or the all-chapters book, 3 for tree clicks and
         * hideLoading's bulk report, and 4 for the custom book.
         */
        void onChapterSelected(List<UUID> guids, String lastUUID, String subject,int typ, String name);
    }

    private ChapterExpandableAdapter2 chapterAdapter;
    private SubjectAdapter subjectAdapter;
    private LinearLayout linearFirst,linearSecond;
    private View rootView;
    private TextView titleCancel,titleName;

    /**
     * When false, hideLoading shows the subject panel; when true, the chapter panel. Opening a
     * subject sets it to true, and the cancel title sets it back to false.
     */
    private boolean showChapters;

    /**
     * Current dropdown choice. showTip or the popup sets it, and it is passed to the popup as both
     * its selection and its filter.
     */
    private String bookName;
    private String subjectName;
    private String subjectCode;
    /**
     * Subject opened last; it is read only when the custom book is reported.
     */
    private String selectedSubjectCode;
    private ChapterPopup bookPopup;
    /**
     * Book entries from showChapters. The popup lists them, and onChapterSelected(String) matches
     * their root names against the chosen text.
     */
    private List<ChapterListBean> chapterList = new ArrayList<>();
    /**
     * Working copy of the roots, refilled from the presenter on each click or report. addAll
     * copies references, so setting a remark changes the presenter's own beans.
     */
    private List<ChapterListBean> rootChapters = new ArrayList<>();
    /**
     * Treated as index-aligned with rootChapters: entry i holds the children of root i.
     */
    private List<List<ChapterListBean>> childChapters = new ArrayList<>();
    /**
     * Backs the subject panel. Index 0 is the synthetic all entry added by showSubjects, and sort
     * 0 marks the selected entry.
     */
    private List<CacheSubjectInfo> subjectInfos = new ArrayList<>();
    /**
     * Saved selection to restore. A restore sets isMemory to 1, which blocks hideLoading's bulk
     * report, and a subject click resets it to 0.
     */
    private ChapterTreeSignBean signBean;
    private ListView treeListThread;
    /**
     * The value 1 selects the restore-or-default-subject path in initViews; any other value
     * restores by signBean type.
     */
    private int mistakesType;

    /**
     * Leaves every field at its default, so initViews ends in hideLoading with showChapters false
     * and the subject panel shows.
     */
    public ChapterTreeFragment() {
    }

    /**
     * The argument constructors keep their values only in fields, so a fragment that the system
     * recreates through the no-argument constructor loses them.
     */
    @SuppressLint("ValidFragment")
    public ChapterTreeFragment(OnChapterSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public ChapterTreeFragment(OnChapterSelectListener listener,ChapterTreeSignBean signBean) {
        this.listener = listener;
        this.signBean=signBean;
    }
    /**
     * subject and subjectName feed applyDefaultSubject when mistakesType is 1 and no signBean is
     * given.
     */
    @SuppressLint("ValidFragment")
    public ChapterTreeFragment(OnChapterSelectListener listener,String subject,String subjectName,int mistakesType) {
        this.listener = listener;
        this.subjectCode=subject;
        this.subjectName=subjectName;
        this.mistakesType=mistakesType;
        WlktLogger.logError("mSubjectCode="+subject);
    }
    @SuppressLint("ValidFragment")
    public ChapterTreeFragment(OnChapterSelectListener listener,String subject,String subjectName,int mistakesType,ChapterTreeSignBean signBean) {
        this.listener = listener;
        this.subjectCode=subject;
        this.subjectName=subjectName;
        this.mistakesType=mistakesType;
        this.signBean=signBean;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chapter_tree, container, false);
        // Must come before initViews, which calls into the presenter right away.
        presenter = new ChapterTreePresenter(this);
        rootView.setOnTouchListener(ChapterTreeTouchListener.getInstance());
        initViews();
        return rootView;
    }

    // 消费根布局上的所有触摸事件
    static boolean consumeTouch(View view, MotionEvent event) {
        // Returning true consumes the touch, so it does not fall through to views beneath this
        // fragment's root.
        return true;
    }

    public void initViews() {

        linearFirst = (LinearLayout) rootView.findViewById(R.id.linear_frist);
        linearSecond = (LinearLayout) rootView.findViewById(R.id.linear_second);
        linearThird = (LinearLayout) rootView.findViewById(R.id.linear_third);
        treeListFirst = (ListView)rootView.findViewById(R.id.tree_list_frist);

        titleName=rootView.findViewById(R.id.title_name);
        titleCancel=rootView.findViewById(R.id.title_cancle);
        bookNameView = rootView.findViewById(R.id.tv_book_name);
        treeListSecond = (ExpandableListView) rootView.findViewById(R.id.tree_list_second);
        treeListThread = (ListView) rootView.findViewById(R.id.tree_list_thread);

        // 移除leftView
        treeListSecond.setGroupIndicator(null);
        // Built before onRefresh so that any later showSubjects or showEmpty call finds an
        // adapter.
        subjectAdapter=new SubjectAdapter(getActivity());
        presenter.onRefresh();

        // 数据绑定及按键事件
        titleCancel.setOnClickListener(this);
        bookNameView.setOnClickListener(this);
        treeListFirst.setOnItemClickListener(this);
        // Group and child clicks reach onGroupClick and onChildClick through small listener
        // objects.
        treeListSecond.setOnGroupClickListener(ChapterGroupClickListener.create(this));
        treeListSecond.setOnChildClickListener(ChapterChildClickListener.create(this));
        WlktLogger.logDebug(("mMistakesType="+mistakesType+"/n "+"mChapterTreeSignBean="+signBean));
        // Example: mistakesType 1 with no signBean opens the constructor's subject, while
        // mistakesType 0 with no signBean ends in hideLoading and shows the subject list.
        if (mistakesType==1){
            if (signBean!=null){
                applySignBean(signBean);
            }else {
             applyDefaultSubject();
            }
        }else {
            if (signBean!=null){
                applySignBeanByType(signBean);
            }else {
                hideLoading();
            }
        }
    }

    /**
     * Reports a whole group: its children's GUIDs followed by the group's own, with the group GUID
     * as lastUUID and type 3. For a group with children c1 and c2 the list is [c1, c2, g]. Returns
     * false so the list still expands or collapses the group as usual.
     */
    boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id){
        childChapters.clear();
        childChapters.addAll(presenter.getChapterGroups());
        rootChapters.clear();
        rootChapters.addAll(presenter.getChapters());
        List<UUID> tmpUuidlist=new ArrayList<>();
        tmpUuidlist.clear();
        // Each call resets the roots and one group's children, so together the calls reset every
        // child list. A group whose children have not arrived yet is not reported.
        for (int i = 0; i <rootChapters.size() ; i++) {
            markChaptersRemark(i);
        }
        // A group index past the children list returns before the click mark and the report,
        // though the roots have already been reset to "2".
        if (groupPosition >= childChapters.size()) {
            return false;
        }
        WlktLogger.logDebug("mChapterChilds.get(groupPosition)="+childChapters.get(groupPosition));
        rootChapters.get(groupPosition).setRemark("click");
        chapterAdapter.notifyDataSetChanged();

        if (!childChapters.get(groupPosition).isEmpty()){
            for (ChapterListBean chapterList:
                    childChapters.get(groupPosition)) {
                // UUID.fromString throws IllegalArgumentException on a malformed GUID, which
                // aborts the report.
                tmpUuidlist.add(UUID.fromString(chapterList.getGuid()));
            }
        }

        tmpUuidlist.add(UUID.fromString(rootChapters.get(groupPosition).getGuid()));
        if (listener != null) {
            listener.onChapterSelected(tmpUuidlist,rootChapters.get(groupPosition).getGuid(),rootChapters.get(groupPosition).getSubjectCode(),3,bookNameView.getText().toString());
        }
        return false;
    }

    /**
     * Reports only the child's GUID, with its parent root's GUID as lastUUID and type 3. Returns
     * true so the list does no further handling of the click.
     */
    boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id){
        childChapters.clear();
        childChapters.addAll(presenter.getChapterGroups());
        rootChapters.clear();
        rootChapters.addAll(presenter.getChapters());
        for (int i = 0; i <rootChapters.size() ; i++) {
            markChaptersRemark(i);
        }
        // Taken from the list's own adapter rather than from childChapters, so the remark lands on
        // the object being displayed. Tree clicks also need showChapterTree to have run, since
        // chapterAdapter is notified next.
        ChapterListBean chapterListBean= (ChapterListBean) listView.getExpandableListAdapter().getChild(groupPosition,childPosition);
        WlktLogger.logDebug("childitem="+chapterListBean);
        chapterListBean.setRemark("click");
        chapterAdapter.notifyDataSetChanged();
        List<UUID> tmpUuidlist=new ArrayList<>();
        tmpUuidlist.add(UUID.fromString(chapterListBean.getGuid()));
        if (listener != null) {
            // Assumes the adapter's group positions line up with the presenter's roots.
            listener.onChapterSelected(tmpUuidlist, rootChapters.get(groupPosition).getGuid(),chapterListBean.getSubjectCode(),3,bookNameView.getText().toString());
        }
        return true;
    }
    /*
    子树被点击标记子树章节是否回显
     */
    public void markChaptersRemark(int groupPosition){
        // Every root is set to "2" on each call, but only the given group's children are; a
        // position beyond childChapters resets the roots alone.
        for (ChapterListBean  chapterListBean:this.rootChapters
             ) {
            chapterListBean.setRemark("2");
        }
        if (groupPosition >= childChapters.size()) {
            return;
        }
        for (ChapterListBean childChapter: childChapters.get(groupPosition)) {
            childChapter.setRemark("2");
        }
    }

    /**
     * Shows the panel that showChapters selects. In chapter mode with a specific book, it builds a
     * flat list of every root GUID, each followed by its children, and reports it with type 3 and
     * an empty lastUUID. Example: roots r1 (children a, b) and r2 (none) give [r1, a, b, r2], and
     * the subject is the last root's code.
     */
    @Override
    public void hideLoading() {
        if (showChapters==false) {
            linearFirst.setVisibility(View.VISIBLE);
            linearSecond.setVisibility(View.GONE);
        } else {
            linearFirst.setVisibility(View.GONE);
            linearSecond.setVisibility(View.VISIBLE);
            if (!bookNameView.getText().equals(getResources().getString(R.string.chapter_all))) {
                //            1-2+课程–已加载
                rootChapters.clear();
                childChapters.clear();
                childChapters.addAll(presenter.getChapterGroups());
                rootChapters.addAll(presenter.getChapters());

                if (rootChapters.size() > 0) {
                    String subject=null;
                    List<UUID> tmpUuidlist = new ArrayList<>();
                    tmpUuidlist.clear();
                    for (int i = 0; i < rootChapters.size(); i++) {
                        tmpUuidlist.add(UUID.fromString(rootChapters.get(i).getGuid()));
                        subject=rootChapters.get(i).getSubjectCode();
                        // Guards against having fewer child lists than roots.
                        if (childChapters.size() > i && childChapters.get(i).size() > 0) {
                            for (int j = 0; j < childChapters.get(i).size(); j++) {
                                tmpUuidlist.add(UUID.fromString(childChapters.get(i).get(j).getGuid()));
                            }
                        }
                    }
                    // No signBean means no report. After a restore, isMemory is 1, so the report
                    // waits until a subject click sets it back to 0.
                    if (listener != null && signBean!=null && signBean.getIsMemory()==0) {
                        listener.onChapterSelected(tmpUuidlist, "", subject,3, bookNameView.getText().toString());
                    }
                }
            }

        }


    }

    /**
     * Gives the clicked subject sort 0 and every other subject 1. A real subject is opened through
     * presenter.onSelect, sets showChapters and reports type 2 with an empty GUID list; the all
     * entry reports type 1 with an empty subject. Either way showEmpty then refreshes the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CacheSubjectInfo subjectInfo = (CacheSubjectInfo)parent.getItemAtPosition(position);
        List<UUID> tmpUuidlist=new ArrayList<>();
        resetSubjectSort();
        subjectInfo.setSort(0);
          if(!subjectInfo.getName().equals(getResources().getString(R.string.chapter_all))) {
              //            1-2+课程–已加载
              selectedSubjectCode = subjectInfo.getCode();
              showChapters = true;
              titleName.setText(subjectInfo.getName());
              if (signBean!=null){
                  // Clearing isMemory lets the next hideLoading send its bulk report.
                  signBean.setIsMemory(0);
              }
              presenter.onSelect(subjectInfo.getCode());
              treeListThread.setVisibility(View.VISIBLE);
              treeListSecond.setVisibility(View.GONE);
              if (listener != null) {
                  listener.onChapterSelected(tmpUuidlist, "", subjectInfo.getCode(),2, bookNameView.getText().toString());
              }
            }else {
              if (listener != null) {
                  listener.onChapterSelected(tmpUuidlist, "", "",1, bookNameView.getText().toString());
              }
          }
            showEmpty();
    }
    /**
     * Puts sort 1 on every subject, so only entries set afterward carry 0.
     */
    public void resetSubjectSort(){
        for (CacheSubjectInfo subjectInfo:
                subjectInfos) {
            subjectInfo.setSort(1);
        }
    }
    /**
     * Restores the saved subject for mistakesType 1. It opens the subject through the presenter,
     * titles it with the name mapped from its code (replacing subjectName set just before) and
     * hides the cancel title so no way back to the subject list is shown. It also sets isMemory to
     * 1 so hideLoading sends no bulk report.
     */
    public void applySignBean(ChapterTreeSignBean signBean){
        if (signBean!=null){
            showChapters = true;
            titleName.setText(subjectName);
            titleCancel.setVisibility(View.GONE);
            titleName.setText(CodeMapper.subjectCodeToName(signBean.getSubjectCode()));
            signBean.setIsMemory(1);
            selectedSubjectCode = signBean.getSubjectCode();
            presenter.onSelect(signBean.getSubjectCode());
            treeListThread.setVisibility(View.VISIBLE);
            treeListSecond.setVisibility(View.GONE);
            showEmpty();
        }
    }

    /**
     * 如果没有点击记录默认展示上个页面的科目
     */
    public void applyDefaultSubject() {
        // Same steps as applySignBean, but for the constructor's subject, without touching
        // isMemory and without refreshing the subject list.
        showChapters = true;
        titleName.setText(subjectName);
        titleCancel.setVisibility(View.GONE);
        selectedSubjectCode = subjectCode;
        presenter.onSelect(subjectCode);
        treeListThread.setVisibility(View.VISIBLE);
        treeListSecond.setVisibility(View.GONE);
    }
    /**
     * Restores by signBean type. Type 1 marks the all entry and shows the subject panel. Types 2,
     * 3 and 4 run identical steps: they mark the subject whose code matches and open its chapters
     * with isMemory set to 1. Any other type only logs. If showSubjects has not yet filled
     * subjectInfos, the marking loops do nothing.
     */
    public void applySignBeanByType(ChapterTreeSignBean signBean){
        if (signBean != null) {
            try {
                // Used only for logging; a serialization failure is printed and ignored.
                WlktLogger.logDebug("mCacheSubjectInfos="+ JsonUtil.toJson(subjectInfos));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (signBean.getType()==1){
                resetSubjectSort();
                for (CacheSubjectInfo  subjectInfo:subjectInfos) {
                    if (subjectInfo.getName().equals(getResources().getString(R.string.chapter_all))) {
                        subjectInfo.setSort(0);
                    }

                }

                linearFirst.setVisibility(View.VISIBLE);
                linearSecond.setVisibility(View.GONE);
                showEmpty();
            }else if (signBean.getType()==2){
                resetSubjectSort();
                for (CacheSubjectInfo  subjectInfo:subjectInfos) {
                    if (!subjectInfo.getName().equals(getResources().getString(R.string.chapter_all))) {
                        if (subjectInfo.getCode().equals(signBean.getSubjectCode())) {
                            subjectInfo.setSort(0);
                        }
                    }
                }
                selectedSubjectCode = signBean.getSubjectCode();
                showChapters = true;
                titleName.setText(CodeMapper.subjectCodeToName(signBean.getSubjectCode()));
                signBean.setIsMemory(1);
                presenter.onSelect(signBean.getSubjectCode());
                treeListThread.setVisibility(View.VISIBLE);
                treeListSecond.setVisibility(View.GONE);
                showEmpty();
            }else if (signBean.getType()==3){
                resetSubjectSort();
                for (CacheSubjectInfo  subjectInfo:subjectInfos) {
                    if (!subjectInfo.getName().equals(getResources().getString(R.string.chapter_all))) {
                        if (subjectInfo.getCode().equals(signBean.getSubjectCode())) {
                            subjectInfo.setSort(0);
                        }
                    }
                }
                selectedSubjectCode = signBean.getSubjectCode();
                showChapters = true;
                titleName.setText(CodeMapper.subjectCodeToName(signBean.getSubjectCode()));
                signBean.setIsMemory(1);
                presenter.onSelect(signBean.getSubjectCode());
                treeListThread.setVisibility(View.VISIBLE);
                treeListSecond.setVisibility(View.GONE);
                showEmpty();
            }else if (signBean.getType()==4){
                resetSubjectSort();
                for (CacheSubjectInfo  subjectInfo:subjectInfos) {
                    if (!subjectInfo.getName().equals(getResources().getString(R.string.chapter_all))) {
                        if (subjectInfo.getCode().equals(signBean.getSubjectCode())) {
                            subjectInfo.setSort(0);
                        }
                    }
                }
                selectedSubjectCode = signBean.getSubjectCode();
                showChapters = true;
                titleName.setText(CodeMapper.subjectCodeToName(signBean.getSubjectCode()));
                signBean.setIsMemory(1);
                presenter.onSelect(signBean.getSubjectCode());
                treeListThread.setVisibility(View.VISIBLE);
                treeListSecond.setVisibility(View.GONE);
                showEmpty();
            }
        }
    }

    /**
     * The cancel title returns to the subject panel. The book name builds a new ChapterPopup over
     * chapterList and anchors it below linearThird; if that leaves it not showing, it is shown
     * again under the book name and filtered by bookName.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_cancle:
                showChapters = false;
                hideLoading();
                break;
            case R.id.tv_book_name:
                bookPopup = new ChapterPopup(getActivity(),this, bookName, chapterList);
                bookPopup.showAsDropDown(linearThird);
                bookPopup.setOnDismissListener(this);
                if (!bookPopup.isShowing()) {
                    bookPopup.showAsDropDown(bookNameView);
                    bookPopup.filter(bookName);
                }
                break;
        }
    }

    // 下拉框选择章节的回调
    @Override
    public void onChapterSelected(String name) {
        // The label always takes the chosen text before the branch runs.
        bookName = name;
        bookNameView.setText(bookName);
        // The all-chapters choice reports type 2 with an empty GUID list and the first chapter's
        // subject code, so chapterList must hold at least one entry here.
        if (getResources().getString(R.string.chapter_all).equals(bookName)) {
            treeListThread.setVisibility(View.VISIBLE);
            treeListSecond.setVisibility(View.GONE);
            List<UUID> tmpUuidlist=new ArrayList<>();
            if (listener != null) {
                listener.onChapterSelected(tmpUuidlist,"",chapterList.get(0).getSubjectCode(),2,bookNameView.getText().toString());
            }
            } else if (getResources().getString(R.string.chapter_custom).equals(bookName)) {
            treeListThread.setVisibility(View.VISIBLE);
            treeListSecond.setVisibility(View.GONE);

            List<UUID> tmpUuidlist=new ArrayList<>();
            // The custom choice reports this fixed list of fourteen GUIDs with type 4 and the
            // subject opened last.
            tmpUuidlist.add(UUID.fromString("EFBA18A7-0BB4-4CC6-9FC4-6E6D4ADFDEBA"));
            tmpUuidlist.add(UUID.fromString("02B28E81-1F80-40DF-AB36-5AE739270312"));
            tmpUuidlist.add(UUID.fromString("B9D55B1B-5508-4C19-9ED7-509C9344211F"));
            tmpUuidlist.add(UUID.fromString("340B78DD-D127-4568-AB7F-E89D2092E915"));
            tmpUuidlist.add(UUID.fromString("241E00FB-2EA6-44D7-9EE8-7DA659B9E7DF"));
            tmpUuidlist.add(UUID.fromString("34280E34-FA8B-4D22-8874-0E4A9575490A"));
            tmpUuidlist.add(UUID.fromString("92C5A94F-2CFD-4077-863E-68701F69B381"));
            tmpUuidlist.add(UUID.fromString("8C6DA146-34C9-4AFD-8BEB-D33455EE49AE"));
            tmpUuidlist.add(UUID.fromString("E9C3485C-8551-4854-A222-52D9FD18E32E"));
            tmpUuidlist.add(UUID.fromString("DD258880-80D9-4165-AB65-C59A5FE302F1"));
            tmpUuidlist.add(UUID.fromString("880E36E7-E248-47C8-95F9-4926C749F69A"));
            tmpUuidlist.add(UUID.fromString("446860D8-13A9-4AF9-9709-2288FB831F8B"));
            tmpUuidlist.add(UUID.fromString("202C77AA-C846-4065-83F3-7C349686EEFD"));
            tmpUuidlist.add(UUID.fromString("5F6EDC36-6EA3-4610-B556-9DAABC51ECAA"));
            if (listener != null) {
                listener.onChapterSelected(tmpUuidlist,"", selectedSubjectCode,4, bookNameView.getText().toString());
            }
        } else {
            // 选择对应的章节
            for (int i = 0; i < chapterList.size(); i++) {
                // The first root-name match wins: its root GUID goes to presenter.onRemove and the
                // loop returns. With no match, only the label changes.
                if (chapterList.get(i).getRootName().equals(bookName)) {
                    treeListSecond.setVisibility(View.VISIBLE);
                    treeListThread.setVisibility(View.GONE);
                    presenter.onRemove(chapterList.get(i).getRootGuid());
                    return;
                }
            }

        }
    }

    /**
     * Drops the popup reference; each book-name tap builds a fresh popup anyway.
     */
    @Override
    public void onDismiss() {
        bookPopup = null;
    }

    /**
     * Called after sort marks change so the subject list redraws them.
     */
    @Override
    public void showEmpty() {
        // 更新一级目录
        treeListFirst.requestLayout();
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Prepends a synthetic all entry (sort 1) to the caller's list itself, so that list grows by
     * one. It then copies the list into subjectInfos and drops entries whose name equals the
     * chapter_other string. Example: [Math, Other] becomes [all, Math].
     */
    @Override
    public void showSubjects(List<CacheSubjectInfo> subjectsInfos) {
        subjectInfos.clear();
        CacheSubjectInfo cacheSubjectInfo=new CacheSubjectInfo();
        cacheSubjectInfo.setName(getResources().getString(R.string.chapter_all));
        cacheSubjectInfo.setSort(1);
        subjectsInfos.add(0,cacheSubjectInfo);
        subjectInfos.addAll(subjectsInfos);
//        删除subjectInfos里面的其它
        for (Iterator<CacheSubjectInfo> iterator = subjectInfos.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getName().equals(getResources().getString(R.string.chapter_other))){
                iterator.remove();
            }
        }
        subjectAdapter.setData(subjectInfos);
        // Setting the adapter again on each call rebinds the list to the refreshed data.
        treeListFirst.setAdapter(subjectAdapter);
    }

    @Override
    public void showError(String error) {
        bookNameView.setText(error);
    }

    /**
     * Replaces the tree adapter with one over the new roots and children, then expands the first
     * group.
     */
    @Override
    public void showChapterTree(List<ChapterListBean> data, List<List<ChapterListBean>> childData) {
        chapterAdapter = null;
        chapterAdapter = new ChapterExpandableAdapter2(getActivity(),data, childData);
        treeListSecond.setAdapter(chapterAdapter);
        treeListSecond.expandGroup(0);
    }

    /**
     * Only stores the text as bookName for the popup; the label is not changed.
     */
    @Override
    public void showTip(String s) {
        bookName=s;
    }

    /**
     * Refills chapterList in place, keeping the same list object, so a popup built from it sees
     * the new entries.
     */
    @Override
    public void showChapters(List<ChapterListBean> chapters) {
        chapterList.clear();
        chapterList.addAll(chapters);
    }

    /**
     * Only shows the expandable tree and hides the second list; no data changes.
     */
    @Override
    public void clearChapters() {
        treeListSecond.setVisibility(View.VISIBLE);
        treeListThread.setVisibility(View.GONE);
    }

    @Override
    public ChapterTreeSignBean getTreeSign() {
        return signBean;
    }

    @Override
    public ExpandableListView getChapterListView() {
        return treeListSecond;
    }
}
