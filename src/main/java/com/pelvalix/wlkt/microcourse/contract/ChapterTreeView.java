/*
 * Calls a chapter tree screen offers. They load and refresh the tree, expand or collapse every
 * node, and select a chapter by position. They update courseware rows and child lists by file ID,
 * save a courseware's edited file list, show sign state and file management, and search
 * coursewares within a set of file IDs.
 */
package com.pelvalix.wlkt.microcourse.contract;

import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

import java.util.List;
import java.util.UUID;

public interface ChapterTreeView {

    void loadChapters();

    ChapterTreeSignBean getSignBean();

    void updateCoursewareRow(MicroCoursewareBean bean);

    /**
     * Takes the edited and the original lists of file IDs side by side, together with the original
     * bean and the chapter ID.
     */
    void saveCourseware(MicroCoursewareBean originalBean,
                        List<UUID> modifiedFileIds,
                        List<UUID> originalFileIds,
                        UUID chapterId);

    /**
     * Whether the file is on the device, as FileManageRepository.hasLocalFile tells.
     */
    boolean hasLocalFile(UUID vertId);

    void updateChildren(UUID vertId, List<UUID> vertIds);

    void updateCoursewareItem(UUID vertId, MicroCoursewareBean bean);

    void selectChapter(int position);

    void showFileManage(FileManageLoadBean bean);

    void refreshTree();

    void showSignState(ChapterTreeSignBean signBean);

    void searchCoursewares(List<UUID> fileIds, SearchBean bean);

    void expandAll();

    void collapseAll();
}
