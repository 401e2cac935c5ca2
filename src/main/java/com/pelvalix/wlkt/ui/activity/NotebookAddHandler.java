/*
 * NoteBook add handler that carries the title, content and type used to create a notebook, and
 * returns them with the InvokeResultOfGuid to onCreateNoteBookFinish when the call finishes.
 */
package com.pelvalix.wlkt.ui.activity;

import fcr.InvokeResultOfGuid;
import fcr.NoteBook;

final class NotebookAddHandler implements NoteBook.AddHandler {

    private final NotebookHomeActivity activity;
    private final String title;
    private final String content;
    /**
     * The captured values come first, in title, content, type order, and the result comes last,
     * which is the same pattern NotebookAddCallback uses with its position and note.
     */
    private final int type;

    private NotebookAddHandler(NotebookHomeActivity activity, String title, String content, int type) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public static NoteBook.AddHandler create(NotebookHomeActivity activity, String title, String content, int type) {
        return new NotebookAddHandler(activity, title, content, type);
    }

    @Override
    public void onFinish(InvokeResultOfGuid invokeResultOfGuid) {
        activity.onCreateNoteBookFinish(title, content, type, invokeResultOfGuid);
    }
}
