/*
 * List screen contract for classroom records: shows records, one record, or empty and
 * network-error states, toggles select mode, and reports selected ids and the search condition.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import java.util.List;
import java.util.UUID;

public interface ClassroomRecordListView {

    void refreshList();

    void showRecord(ClassroomRecordBean record);

    void setSelectMode(Boolean selected);

    void showRecords(List<ClassroomRecordBean> records);

    void showEmptyState();

    void showListEmpty();

    void showNetworkError();

    void finishList();

    List<UUID> getSelectedIds();

    SearchBean getSearchCondition();
}
