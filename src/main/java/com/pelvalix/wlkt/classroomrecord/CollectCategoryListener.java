/*
 * Bridges the rename popup to the record activity: each rename callback goes to onAnswerCollected
 * with the record bean captured at creation, keeping the position, collect GUID, category and name
 * unchanged.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.view.RenamePopup;

import fcr.AnswerCollectCategory;

import java.util.UUID;

final class CollectCategoryListener implements RenamePopup.OnRenameListener {
    private final ClassRoomRecordActivity activity;
    private final ClassroomRecordBean bean;

    private CollectCategoryListener(ClassRoomRecordActivity activity, ClassroomRecordBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * The constructor is private, so this factory is the only way in.
     */
    public static RenamePopup.OnRenameListener create(ClassRoomRecordActivity activity, ClassroomRecordBean bean) {
        return new CollectCategoryListener(activity, bean);
    }

    @Override
    public void onRename(int positon, UUID answerCollectGuid, AnswerCollectCategory category, String collectName) {
        activity.onAnswerCollected(bean,positon, answerCollectGuid, category, collectName);
    }
}
