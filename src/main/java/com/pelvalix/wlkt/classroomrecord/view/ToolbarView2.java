/*
 * Toolbar contract: switches delete, share, edit and play availability, sets the current remark
 * page and title, and refreshes its list.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;

public interface ToolbarView2 {

    void setDeletable(boolean value);

    void setShareable(boolean value);

    void setEditable(boolean value);

    void setPlayable(boolean value);

    void setRecordPage(ClassroomRemarkBean record);

    void setTitle(String title);

    void refreshList();
}
