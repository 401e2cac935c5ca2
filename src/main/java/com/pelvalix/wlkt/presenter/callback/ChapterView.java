/*
 * Declares chapter list callbacks: refreshing, selecting or removing by string, and returning the
 * chapters either flat or grouped.
 */
package com.pelvalix.wlkt.presenter.callback;

import com.pelvalix.wlkt.database.bean.ChapterListBean;

import java.util.List;

public interface ChapterView {
    void onRefresh();

    void onSelect(String str);

    List<List<ChapterListBean>> getChapterGroups();

    void onRemove(String str);

    List<ChapterListBean> getChapters();
}
