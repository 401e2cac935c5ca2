/*
 * Carries the presenter, the caller's delete callback and the notebook guid across the
 * asynchronous server delete. It then hands the server's result to
 * NoteBookPresenter.onDeleteNoteBookForServerResult, which decides whether to also delete the
 * local copy.
 */
package com.pelvalix.wlkt.presenter;

import fcr.InvokeResultOfInt32;
import fcr.NoteBook;

import java.util.UUID;

final class DeleteNoteBookHandler implements NoteBook.DeleteHandler {

    private final NoteBookPresenter presenter;
    private final NoteBookPresenter.NoteDeleteCallback callback;
    private final UUID guid;

    private DeleteNoteBookHandler(NoteBookPresenter presenter,
                                  NoteBookPresenter.NoteDeleteCallback callback,
                                  UUID guid) {
        this.presenter = presenter;
        this.callback = callback;
        this.guid = guid;
    }

    public static NoteBook.DeleteHandler create(NoteBookPresenter presenter,
                                                NoteBookPresenter.NoteDeleteCallback callback,
                                                UUID guid) {
        return new DeleteNoteBookHandler(presenter, callback, guid);
    }

    @Override
    public void onFinish(InvokeResultOfInt32 data) {
        // data may be null, and the presenter reports that to the callback as a failure.
        presenter.onDeleteNoteBookForServerResult(callback, guid, data);
    }
}
