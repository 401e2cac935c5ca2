/*
 * Forwards a chapter selection from ChapterSelectPopup to the batch activity, passing the three
 * lists and the all-data flag unchanged to submitResources.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class BatchActivityCallback implements ChapterSelectPopup.OnSelectListener {
    private final ClassRoomRecordBatchActivity activity;

    private BatchActivityCallback(final ClassRoomRecordBatchActivity arg) {
        this.activity = arg;
    }

    public static ChapterSelectPopup.OnSelectListener of(final ClassRoomRecordBatchActivity arg) {
        BatchActivityCallback lamb = new BatchActivityCallback(arg);
        return (ChapterSelectPopup.OnSelectListener) lamb;
    }

    @Override
    public void onSelect(final List textbookFirst, final List workbook, final List textbookSecond, final boolean isAllData) {
        // Argument order is kept as received: the first textbook list, the workbook list, the
        // second textbook list, then the flag.
        this.activity.submitResources(textbookFirst, workbook, textbookSecond, isAllData);
    }
}
