/*
 * Handles the server's update-by-guid reply. It keeps the kind, name and guid of the edit and
 * passes them with the reply to NoteBookPresenter.onEditorNoteToServerResult, which applies the
 * same edit locally only when the server reports success.
 */
package com.pelvalix.wlkt.presenter;

import fcr.InvokeResultOfBoolean;
import fcr.NoteBook;

import java.util.UUID;

final class UpdateNoteHandler implements NoteBook.UpdateByGuidHandler {

    private final NoteBookPresenter presenter;
    private final String kind;
    private final String name;
    private final UUID guid;

    private UpdateNoteHandler(NoteBookPresenter presenter, String kind, String name, UUID guid) {
        this.presenter = presenter;
        this.kind = kind;
        this.name = name;
        this.guid = guid;
    }

    public static NoteBook.UpdateByGuidHandler create(NoteBookPresenter presenter, String kind, String name, UUID guid) {
        return new UpdateNoteHandler(presenter, kind, name, guid);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean data) {
        presenter.onEditorNoteToServerResult(kind, name, guid, data);
    }
}
