/*
 * Defers a search step as a Runnable: create fixes the list, index and SearchBean, and run calls
 * runSearch on the repository with exactly those values, on whatever thread later runs it.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.bean.SearchBean;

import java.util.List;

final class SearchResultRunnable implements java.lang.Runnable {
    private final ClassroomRecordRepository presenter;
    /**
     * The reference is stored as given, so changes made to the list before run are what runSearch
     * sees.
     */
    private final List arrayList;
    private final int index;
    private final SearchBean searchBean;
    private SearchResultRunnable(ClassroomRecordRepository presenter, List arrayList, int index, SearchBean searchBean) {
        this.presenter = presenter;
        this.arrayList = arrayList;
        this.index = index;
        this.searchBean = searchBean;
    }
    public static java.lang.Runnable create(ClassroomRecordRepository presenter, List arrayList, int index, SearchBean searchBean) {
        return new SearchResultRunnable(presenter,arrayList, index, searchBean);
    }
    @Override
    public void run() {
        presenter.runSearch(arrayList, index, searchBean) ;
    }
}
