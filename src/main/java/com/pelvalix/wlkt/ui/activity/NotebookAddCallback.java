/*
 * Completion handler for a NoteBook add call that remembers a list position and a NoteBean; when
 * the result arrives, onNewNoteFinish gets the position and the note back together with the
 * InvokeResultOfGuid.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.database.bean.NoteBean;

import fcr.InvokeResultOfGuid;
import fcr.NoteBook;

final class NotebookAddCallback implements NoteBook.AddHandler {

    private final NotebookHomeActivity activity;
    /**
     * Returned unchanged with the result, paired with the note below, so that the result arrives
     * together with the values captured when this handler was created.
     */
    private final int position;
    private final NoteBean note;

    private NotebookAddCallback(NotebookHomeActivity activity, int position, NoteBean bean) {
        this.activity = activity;
        this.position = position;
        this.note = bean;
    }

    public static NoteBook.AddHandler create(NotebookHomeActivity activity, int position, NoteBean bean) {
        return new NotebookAddCallback(activity, position, bean);
    }

    @Override
    public void onFinish(InvokeResultOfGuid invokeResultOfGuid) {
        activity.onNewNoteFinish(position, note, invokeResultOfGuid);
    }
}
