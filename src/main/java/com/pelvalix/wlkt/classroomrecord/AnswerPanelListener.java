/*
 * Adapts a chapter-selection popup's callback to the record activity: each selection, with
 * selectList, normalAnswerList, comAnswerList and the report-analysis flag, is forwarded to
 * handleResourceResult together with the record bean bound at creation.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class AnswerPanelListener implements ChapterSelectPopup.OnSelectListener {
    private final ClassRoomRecordActivity activity;
    private final ClassroomRecordBean bean;

    private AnswerPanelListener(ClassRoomRecordActivity activity, ClassroomRecordBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * The constructor is private, so this factory is the only way to get a listener; the bean
     * stays fixed for the listener's lifetime.
     */
    public static ChapterSelectPopup.OnSelectListener create(ClassRoomRecordActivity activity, ClassroomRecordBean bean) {
        return new AnswerPanelListener(activity, bean);
    }

    @Override
    public void onSelect(List selectList, List normalAnswerList, List comAnswerList, boolean isReportAnalysis) {
        activity.handleResourceResult(bean, selectList, normalAnswerList, comAnswerList, isReportAnalysis);
    }
}
