/*
 * Callbacks a chapter tree screen implements: showing, refreshing or hiding the tree, choosing a
 * chapter by index or type, showing a record's title, narrowing by search ids, and attaching
 * records or a group.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import java.util.List;
import java.util.UUID;

public interface ChapterTreeView {

    void showChapterTree(ChapterTreeSignBean response);

    void showChapter(int index);

    ChapterTreeSignBean getChapterTree();

    void showRecordTitle(ClassroomRecordBean record, String title);

    void selectChapter(int type);

    void refreshTree();

    void filterBySearch(List<UUID> idList, SearchBean searchBean);

    void attachRecord(List<UUID> idList, ClassroomRecordBean records);

    void attachGroup(UUID groupId, List<UUID> idList);

    void hideTree();
}
