/*
 * Runnable that carries a chapter GUID list and a SearchBean to a worker and runs
 * querySearchResults there.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.bean.SearchBean;

import java.util.List;

final class SearchTask implements Runnable {
    private final MicroCoursewarePresenter presenter;
    private final List chapterGuidList;
    private final SearchBean searchBean;

    private SearchTask(MicroCoursewarePresenter presenter, List chapterGuidList, SearchBean searchBean) {
        this.presenter = presenter;
        this.chapterGuidList = chapterGuidList;
        this.searchBean = searchBean;
    }

    public static Runnable create(MicroCoursewarePresenter presenter, List chapterGuidList, SearchBean searchBean) {
        return new SearchTask(presenter, chapterGuidList, searchBean);
    }

    @Override
    public void run() {
        // An empty chapter list means one search with the bean as given; otherwise the
        // SearchBean's folder UUID is overwritten for each chapter during the search.
        presenter.querySearchResults(chapterGuidList, searchBean);
    }
}
