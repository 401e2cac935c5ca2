/*
 * Delete callback from NoteBookPresenter that passes the boolean result to onDeleteNoteFinish,
 * whereas NotebookVisibilityListener implements the same interface but routes the flag to
 * deleteNote.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.presenter.NoteBookPresenter;

final class NotebookStateListener implements NoteBookPresenter.NoteDeleteCallback {

    private final NotebookHomeActivity activity;

    private NotebookStateListener(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static NoteBookPresenter.NoteDeleteCallback create(NotebookHomeActivity activity) {
        return new NotebookStateListener(activity);
    }

    @Override
    public void onResult(boolean z) {
        activity.onDeleteNoteFinish(z);
    }
}
