/*
 * Builds a two-level chapter tree for the textbook picker from three kinds of loader results and
 * pushes it to the account ChapterView. Results arrive in onChaptersLoaded. Type 2 is the book
 * list: it gets an "all" entry in front and a "custom" entry at the end, then a what=1 message
 * picks the book to show. Type 3 is the top-level chapters of a book: they are copied into
 * rootChapters and child loading is requested. Type 4 is the sections: they are grouped under each
 * root, then a what=2 message draws the tree. At each step the view's tree sign decides whether a
 * remembered book, root chapter and folder are restored and marked with the remark "click".
 */
package com.pelvalix.wlkt.presenter;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.ChapterTreeLoader;
import com.pelvalix.wlkt.callback2.TextListener;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.presenter.callback.ChapterView;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.CacheGradeSubjectInfo;
import fcr.CacheStudyGradeSubjectInfo;
import fcr.CacheSubjectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChapterTreePresenter implements ChapterTreeLoader.ChapterCallback, ChapterView {

    /**
     * The UI that receives books, the chapter tree, loading state and tips; it is also where the
     * remembered tree sign is read from.
     */
    private com.pelvalix.wlkt.ui.account.ChapterView view;
    /**
     * Name of the book to restore or show; it falls back to the "all" label.
     */
    private String bookName;
    /**
     * Top-level chapters of the current book, shown as the tree's groups.
     */
    private List<ChapterListBean> rootChapters = new ArrayList<>();
    /**
     * Children of each root chapter, kept parallel by index to rootChapters.
     */
    private List<List<ChapterListBean>> childChapters = new ArrayList<>();
    /**
     * Books from the last type-2 result, with the synthetic "all" entry first and "custom" entry
     * last.
     */
    private List<ChapterListBean> rootChapterList = new ArrayList<>();
    /**
     * Copy of the last type-3 result before it is moved into rootChapters.
     */
    private List<ChapterListBean> sourceChapters = new ArrayList<>();
    /**
     * Flat section list from the last type-4 result, grouped by parent guid when the tree is
     * built.
     */
    private List<ChapterListBean> sectionList = new ArrayList<>();
    /**
     * Group to expand after drawing; the what=1 message resets it to 0.
     */
    private int expandIndex = 0;

    /**
     * Built with this presenter as its ChapterTreeLoader.ChapterCallback; onSelect, onRemove and
     * loadChildChapters forward guids to it.
     */
    private TextListener dataModel;

    public ChapterTreePresenter(com.pelvalix.wlkt.ui.account.ChapterView view) {
        this.view = view;
        dataModel = new ChapterTreeLoader(this);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the presenter; the view updates for book and section results run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting a new book resets the chapter state. rootChapters and childChapters
                    // are replaced with new lists rather than cleared, so lists already handed out
                    // by getChapters or getChapterGroups keep their old contents.
                    sourceChapters.clear();
                    rootChapters=new ArrayList<>();
                    childChapters=new ArrayList<>();
                    expandIndex=0;
                    ChapterTreeSignBean chapterTreeSignBean = view.getTreeSign();
                    if (chapterTreeSignBean == null) {
                        // rootChapterList.get(0) is the "all" entry inserted by
                        // handleRootChapters. With no sign, a match only hides loading; otherwise
                        // onRemove is called with that entry's root guid.
                        if(rootChapterList.get(0).getRootName().equals(WLKTApplication.getInstance().getResources().getString(R.string.chapter_all))){
                            view.hideLoading();
                        }else{
                            onRemove(rootChapterList.get(0).getRootGuid());
                        }
                    } else {
                        // An isMemory of 0 leaves the sign unused and applies the same default as
                        // the null case.
                        if (chapterTreeSignBean.getIsMemory() == 0) {
                            if(rootChapterList.get(0).getRootName().equals(WLKTApplication.getInstance().getResources().getString(R.string.chapter_all))) {
                                view.hideLoading();
                            }else{
                                expandIndex=0;
                                onRemove(rootChapterList.get(0).getRootGuid());
                            }
                        } else {//显示记录的教材目录
                            // A remembered book name of null, "all" or "custom" only hides
                            // loading; any other name is looked up in rootChapterList by root
                            // name.
                            bookName = chapterTreeSignBean.getBookName();
                            if(bookName==null|| WLKTApplication.getInstance().getResources().getString(R.string.chapter_all).equals(bookName)){
                                view.hideLoading();
                            }else if(WLKTApplication.getInstance().getResources().getString(R.string.chapter_custom).equals(bookName)){
                                view.hideLoading();
                            }else {
                                // Every entry whose root name matches triggers clearChapters and
                                // onRemove, so duplicate names cause repeated calls. If nothing
                                // matches, nothing is requested and hideLoading is not called
                                // here.
                                for(int i=0;i<rootChapterList.size();i++){
                                    if(rootChapterList.get(i).getRootName().equals(bookName)) {
                                        view.clearChapters();
                                        onRemove(rootChapterList.get(i).getRootGuid());
                                    }
                                }
                            }
                        }
                    }
                    // The full book list, with both synthetic entries, is shown in every branch. A
                    // null bookName falls back to the "all" label before it reaches showError and
                    // showTip.
                    view.showChapters(rootChapterList);
                    if (bookName==null) {
                        bookName = WLKTApplication.getInstance().getResources().getString(R.string.chapter_all);
                    }
                    view.showError(bookName);
                    view.showTip(bookName);
                    break;

                case 2:
                    WlktLogger.logDebug("mChapterChilds=" + String.valueOf(childChapters));
                    view.showChapterTree(rootChapters, childChapters);
                    // A group is expanded only when expandIndex is a valid group index. For
                    // example, with 3 root chapters and expandIndex 2, group 2 opens, while
                    // expandIndex 3 is skipped. Exceptions from the list view are logged instead
                    // of thrown.
                    if (rootChapters.size() > expandIndex) {
                        try {
                            view.getChapterListView().expandGroup(expandIndex);
                        } catch (Exception ex) {
                            WlktLogger.logUserInfo("章节树越界："+ex.getMessage());
                        }
                    }
                    // showEmpty and hideLoading run after drawing, even when every group is empty.
                    view.showEmpty();
                    view.hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onChaptersLoaded(List<ChapterListBean> chapterListBeans, int type,String subjectCode) {
        if (chapterListBeans != null && type == 2) {
            handleRootChapters(chapterListBeans,subjectCode);
        }else if (chapterListBeans != null && type == 3) {
            handleSourceChapters(chapterListBeans);
        }else if (chapterListBeans != null && type == 4) {
            handleSections(chapterListBeans);
        }
    }

    @Override
    public void onSelect(String parentGuid) {
        dataModel.logError(parentGuid);
    }

    @Override
    public void onRemove(String rootGuid) {
        dataModel.logInfo(rootGuid);
    }

    /**
     * Passes the guid to the loader's logWarning. handleSourceChapters calls this with the first
     * root chapter's root guid after rebuilding rootChapters.
     */
    public void loadChildChapters(String guid){
        dataModel.logWarning(guid);
    }

    @Override
    public void onRefresh() {
        // Shows the subjects of the first grade of the first cached study-grade entry. The cache
        // must hold at least one entry at both levels, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        CacheStudyGradeSubjectInfo cacheStudyGradeSubjectInfo = ConfigData.getLoadStudyGradeSubjectListCache(WLKTApplication.getInstance()).getData().get(0);
        CacheGradeSubjectInfo cacheGradeSubjectInfo =cacheStudyGradeSubjectInfo.getGradeList().get(0);
        List<CacheSubjectInfo> cacheSubjectInfoList = cacheGradeSubjectInfo.getSubjectList();
        view.showSubjects(cacheSubjectInfoList);
        view.showEmpty();
    }

    @Override
    public List<List<ChapterListBean>> getChapterGroups() {
        // Returns the live list: handleSections appends to it and a what=1 message replaces it.
        return childChapters;
    }

    @Override
    public List<ChapterListBean> getChapters() {
        // Returns the live list: handleSourceChapters rebuilds it and a what=1 message replaces
        // it.
        return rootChapters;
    }

    public void handleRootChapters(List<ChapterListBean> chapterListBeans,String subjectCode) {
        // rootChapterList ends up as [all, loaded books..., custom]. For example, 3 loaded books
        // give 5 entries, with "all" at index 0 and "custom" at index 4.
        rootChapterList.clear();
        rootChapterList.addAll(chapterListBeans);
        // Both synthetic entries use the same fixed guid values and the current subject code. They
        // can be told apart only by root name, which is how the what=1 handler and its book lookup
        // treat them.
        ChapterListBean allListBean = new ChapterListBean();
        allListBean.setRootName(WLKTApplication.getInstance().getResources().getString(R.string.chapter_all));
        allListBean.setRootGuid("00000000-0000-0000-0000-000000000000");
        allListBean.setGuid("00000000-0000-0000-0000-000000000000");
        allListBean.setParentGuid("00000000-0000-0000-0000-000000000000");
        allListBean.setSubjectCode(subjectCode);
        rootChapterList.add(0, allListBean);//在第0个位置添加一个全部目录
        ChapterListBean customListBean = new ChapterListBean();
        customListBean.setRootName(WLKTApplication.getInstance().getResources().getString(R.string.chapter_custom));
        customListBean.setRootGuid("00000000-0000-0000-0000-000000000000");
        customListBean.setGuid("00000000-0000-0000-0000-000000000000");
        customListBean.setParentGuid("00000000-0000-0000-0000-000000000000");
        customListBean.setSubjectCode(subjectCode);
        rootChapterList.add(rootChapterList.size(), customListBean);//在rootChapterList最后添加一个自定义的目录

        ChapterTreeSignBean chapterTreeSignBean = view.getTreeSign();
        try {
            // Logging the sign as JSON is best effort: an IOException is printed and processing
            // continues.
            WlktLogger.logError("--------chapterTreeSignBean=" + JsonUtil.toJson(chapterTreeSignBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bookName is set before what=1 is posted, so a null or unused sign leaves it at the "all"
        // label. When isMemory is set, the handler reads the book name from the sign again.
        if (chapterTreeSignBean == null) {
            bookName = rootChapterList.get(0).getRootName();//全部教材目录
        } else {
            if (chapterTreeSignBean.getIsMemory() == 0) {
                bookName = rootChapterList.get(0).getRootName();//全部教材目录
            } else {//使用记录的教材目录
                bookName = chapterTreeSignBean.getBookName();
            }
        }
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Rebuilds rootChapters in input order and picks the group to expand from the sign. Every
     * branch then calls loadChildChapters with the first root's root guid, so an empty list throws
     * IndexOutOfBoundsException at rootChapters.get(0).
     */
    public void handleSourceChapters(List<ChapterListBean> chapterListBeans) {
        sourceChapters.clear();
        rootChapters.clear();
        // Clearing childChapters here keeps handleSections, which only appends, from stacking
        // groups of an earlier book onto the new ones.
        childChapters.clear();

        sourceChapters.addAll(chapterListBeans);

        ChapterTreeSignBean chapterTreeSignBean = view.getTreeSign();
        if (chapterTreeSignBean == null) {
            for (int i = 0; i < sourceChapters.size(); i++) {
                rootChapters.add(sourceChapters.get(i));//一直将sourceChapters添加到rootChapters中
            }
           expandIndex=0;
            loadChildChapters(rootChapters.get(0).getRootGuid());
        } else {
            if (chapterTreeSignBean.getIsMemory() == 0) {
                for (int i = 0; i < sourceChapters.size(); i++) {
                    rootChapters.add(sourceChapters.get(i));//一直将sourceChapters添加到rootChapters中
                }
                expandIndex=0;
                loadChildChapters(rootChapters.get(0).getRootGuid());
            } else {
                String rootGuid = chapterTreeSignBean.getRootGuid();
                String folderGuids = chapterTreeSignBean.getFolderGuids();
                // Only a root is remembered. The matching root chapter gets the remark "click" and
                // its index becomes expandIndex; for example, a remembered guid equal to the third
                // entry's guid gives expandIndex 2. With duplicates the last match wins; with no
                // match, expandIndex keeps its previous value.
                if (!CodeMapper.isBlank(rootGuid) && CodeMapper.isBlank(folderGuids)) {//只记录了根目录
                    for (int i = 0; i < sourceChapters.size(); i++) {
                        if (sourceChapters.get(i).getGuid().equals(rootGuid)) {
                            sourceChapters.get(i).setRemark("click");
                            expandIndex = i;
                        }
                        rootChapters.add(sourceChapters.get(i));//一直将sourceChapters添加到rootChapters中
                    }
                    loadChildChapters(rootChapters.get(0).getRootGuid());
                } else if (!CodeMapper.isBlank(rootGuid) && !CodeMapper.isBlank(folderGuids)) {
                    for (int i = 0; i < sourceChapters.size(); i++) {
                        if (sourceChapters.get(i).getGuid().equals(rootGuid)) {
                            expandIndex = i;
                        }
                        rootChapters.add(sourceChapters.get(i));
                    }
                    loadChildChapters(rootChapters.get(0).getRootGuid());
                } else {
                    // Reached when the root guid is blank, whatever the folder guids hold; the
                    // tree opens at group 0.
                    for (int i = 0; i < sourceChapters.size(); i++) {
                        rootChapters.add(sourceChapters.get(i));//一直将sourceChapters添加到rootChapters中
                    }
                 expandIndex=0;
                    loadChildChapters(rootChapters.get(0).getRootGuid());
                }
            }
        }
    }

    /**
     * Stores the section result and appends one child group per root chapter, then posts what=2 to
     * draw the tree. childChapters.get(i) lines up with rootChapters.get(i) only if childChapters
     * was emptied beforehand.
     */
    public void handleSections(List<ChapterListBean> chapterListBeans) {
        sectionList.clear();
        sectionList.addAll(chapterListBeans);
        WlktLogger.logDebug("mSectionList" + String.valueOf(sectionList));

        ChapterTreeSignBean chapterTreeSignBean = view.getTreeSign();
        if (chapterTreeSignBean == null) {
            buildChildGroups();
        } else {
            if (chapterTreeSignBean.getIsMemory() == 0) {
                buildChildGroups();
            } else {
                String rootGuid = chapterTreeSignBean.getRootGuid();
                String folderGuids = chapterTreeSignBean.getFolderGuids();
                // With isMemory set but nothing remembered, grouping is the same as in
                // buildChildGroups.
                if (CodeMapper.isBlank(rootGuid) && CodeMapper.isBlank(folderGuids)) {
                    for (ChapterListBean rootChapter : rootChapters) {//大目录
                        List<ChapterListBean> childs001 = new ArrayList<>();
                        for (ChapterListBean section : sectionList) {
                            if (rootChapter.getGuid().equals(section.getParentGuid())) {//sectionList大目录的第一个单元元素添加进去
                                childs001.add(section);
                                for (ChapterListBean section2 : sectionList) {
                                    if (section2.getParentGuid().equals(section.getGuid())) {
                                        childs001.add(section2);//sectionList大目录的结节点元素添加进去
                                    }
                                }
                            }
                        }
                        childChapters.add(childs001);//一直添加每个大目录的内容
                    }
                } else {
                    for (ChapterListBean rootChapter : rootChapters) {//大目录
                        List<ChapterListBean> childs001 = new ArrayList<>();
                        for (ChapterListBean section : sectionList) {
                            if (rootChapter.getGuid().equals(section.getParentGuid())) {//sectionList大目录的第一个单元元素添加进去
                                // The remembered folder guid is checked at both section levels, so
                                // whichever section carries it gets the remark "click". The remark
                                // is never reset in this presenter, so marks stay on reused beans.
                                if(!(CodeMapper.isBlank(folderGuids))&&section.getGuid().equals(folderGuids)){//二级知识点保持点击状态
                                    section.setRemark("click");
                                }
                                childs001.add(section);
                                for (ChapterListBean section2 : sectionList) {
                                    if (section2.getParentGuid().equals(section.getGuid())) {
                                        if(!(CodeMapper.isBlank(folderGuids))&&section2.getGuid().equals(folderGuids)){//三级知识点保持点击状态
                                            section2.setRemark("click");
                                        }
                                        childs001.add(section2);//sectionList大目录的结节点元素添加进去
                                    }
                                }
                            }
                        }
                        childChapters.add(childs001);//一直添加每个大目录的内容
                    }
                }
            }
        }
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Groups two levels only. For each root, each section whose parent guid is the root's guid is
     * added, followed right away by the sections whose parent guid is that section's guid; deeper
     * levels are dropped. For example, root R with sections [A(parent R), B(parent A), C(parent
     * R)] gives the group [A, B, C]. A matched section whose children include one with a null
     * parent guid throws at the inner equals.
     */
    public void buildChildGroups() {
        for (ChapterListBean rootChapter : rootChapters) {//大目录
            List<ChapterListBean> childs001 = new ArrayList<>();
            for (ChapterListBean section : sectionList) {
                if (rootChapter.getGuid().equals(section.getParentGuid())) {//sectionList大目录的第一个单元元素添加进去
                    childs001.add(section);
                    for (ChapterListBean section2 : sectionList) {
                        if (section2.getParentGuid().equals(section.getGuid())) {
                            childs001.add(section2);//sectionList大目录的结节点元素添加进去
                        }
                    }
                }
            }
            childChapters.add(childs001);//一直添加每个大目录的内容
        }
    }

}
