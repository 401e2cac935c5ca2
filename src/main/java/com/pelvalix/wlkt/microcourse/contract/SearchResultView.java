/*
 * Calls a search result screen offers. They show and hide loading, show a list of courseware
 * results or an empty state, and load more. They open a result with a mode Bundle and target
 * class, and read back the current search bean and selected IDs.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.os.Bundle;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

import java.util.List;
import java.util.UUID;

public interface SearchResultView {
    void showLoading();

    void hideLoading();

    void showResults(List<MicroCoursewareBean> list);

    void refresh();

    void setEmptyVisible(Boolean visible);

    void showEmptyState();

    void openCoursewareWithMode(Bundle mode, MicroCoursewareBean bean, String toClass);

    void openCoursewareFromSearch(Bundle mode, MicroCoursewareBean bean, String toClass);

    SearchBean getSearchBean();

    List<UUID> getSelectedIds();

    void loadMore();
}
