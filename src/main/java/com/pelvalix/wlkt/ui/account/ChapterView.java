/*
 * Callbacks for a chapter screen: subject list, chapter list or a group and child chapter tree,
 * empty, tip and error states, plus getters that return the ExpandableListView and the tree sign
 * bean.
 */
package com.pelvalix.wlkt.ui.account;

import android.widget.ExpandableListView;

import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;

import fcr.CacheSubjectInfo;

import java.util.List;

public interface ChapterView {

    void showSubjects(List<CacheSubjectInfo> subjects);

    void showChapters(List<ChapterListBean> chapters);

    void showChapterTree(List<ChapterListBean> groupList, List<List<ChapterListBean>> childList);

    void showEmpty();

    void clearChapters();

    void showTip(String tip);

    void showError(String error);

    void hideLoading();

    ExpandableListView getChapterListView();

    ChapterTreeSignBean getTreeSign();
}
