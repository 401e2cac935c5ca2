/*
 * Page area contract: sets a title, shows remark pages for an int course code, and clears or
 * refreshes them.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;

import java.util.List;

public interface RecordPageView {

    void showPageTitle(String title);

    void showPages(List<ClassroomRemarkBean> pages, int courseCode);

    void clearPages();

    void refreshPages();
}
