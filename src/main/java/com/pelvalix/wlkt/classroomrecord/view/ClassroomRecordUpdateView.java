/*
 * Receives updated records, or a group id with its member ids, alongside id lists.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;

import java.util.List;
import java.util.UUID;

public interface ClassroomRecordUpdateView {

    void updateRecords(List<UUID> idList, List<ClassroomRecordBean> records);

    void updateGroup(UUID id, List<UUID> idList);
}
