package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.presenter.NoteBookPresenter;

/**
 * Same callback type as NotebookStateListener, but the flag goes to deleteNote instead of
 * onDeleteNoteFinish.
 */
final class NotebookVisibilityListener implements NoteBookPresenter.NoteDeleteCallback {

    private final NotebookHomeActivity activity;

    private NotebookVisibilityListener(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static NoteBookPresenter.NoteDeleteCallback create(NotebookHomeActivity activity) {
        return new NotebookVisibilityListener(activity);
    }

    @Override
    public void onResult(boolean z) {
        activity.deleteNote(z);
    }
}
