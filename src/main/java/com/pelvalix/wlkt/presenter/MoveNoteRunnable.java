/*
 * Wraps a NoteBookDetailPresenter.loadNoteDataFromDB call whose note id, page list and callback
 * are fixed at construction, so the load runs whenever the Runnable is executed.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;
import java.util.UUID;

final class MoveNoteRunnable implements Runnable {
    private final NoteBookDetailPresenter presenter;
    private final UUID noteId;
    /**
     * A raw List, so no element type is checked here. This class stores and passes on the same
     * reference without copying it.
     */
    private final List pages;
    private final Callback callback;
    private MoveNoteRunnable(NoteBookDetailPresenter presenter, UUID noteId, List pages, Callback callback) {
        this.presenter = presenter;
        this.noteId = noteId;
        this.pages = pages;
        this.callback = callback;
    }
    public static Runnable create(NoteBookDetailPresenter presenter, UUID noteId, List pages, Callback callback) {
        return new MoveNoteRunnable(presenter, noteId, pages, callback);
    }
    @java.lang.Override
    public void run() {
        this.presenter.loadNoteDataFromDB(this.noteId, this.pages, this.callback);
    }
}
