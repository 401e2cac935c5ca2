/*
 * Exposes a screen's test records, its current test id and count, and its TestRecordAdapter, and
 * can be told to refresh its tests.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.classroomrecord.adapter.TestRecordAdapter;

import java.util.List;
import java.util.UUID;

public interface TestRecordView {

    List<TestRecordBean> getTestRecords();

    void refreshTests();

    UUID getTestId();

    TestRecordAdapter getTestInfo();

    int getTestCount();
}
