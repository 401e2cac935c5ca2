/*
 * Completion handler for the NoteBook load list by user call, which hands the paged notebook
 * result object unchanged to NotebookHomeActivity.onGetNoteBooksFinish and leaves its handling to
 * the activity.
 */
package com.pelvalix.wlkt.ui.activity;

import fcr.InvokeResultOfSyncPagedListOfNoteBookInfo;
import fcr.NoteBook;

final class NotebookLoadHandler implements NoteBook.LoadListByUserHandler {

    private final NotebookHomeActivity activity;

    private NotebookLoadHandler(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static NoteBook.LoadListByUserHandler create(NotebookHomeActivity activity) {
        return new NotebookLoadHandler(activity);
    }

    @Override
    public void onFinish(InvokeResultOfSyncPagedListOfNoteBookInfo invokeResultOfSyncPagedListOfNoteBookInfo) {
        activity.onGetNoteBooksFinish(invokeResultOfSyncPagedListOfNoteBookInfo);
    }
}
