/*
 * Note popup save listener that passes the index, title and content, in that order, to
 * NotebookHomeActivity.onSaveClick, and holds nothing but the activity reference.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.NotePopupWindow;

final class NotebookItemListener implements NotePopupWindow.NoteSaveListener {

    private final NotebookHomeActivity activity;

    private NotebookItemListener(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static NotePopupWindow.NoteSaveListener create(NotebookHomeActivity activity) {
        return new NotebookItemListener(activity);
    }

    @Override
    public void onSave(int i, String title, String content) {
        activity.onSaveClick(i, title, content);
    }
}
