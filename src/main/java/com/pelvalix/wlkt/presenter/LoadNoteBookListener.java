/*
 * Adapts NoteBook's list-loading handler so that, when loading finishes, the paged note-page
 * result goes to NoteBookDetailPresenter.onNoteDetailFetched together with the Callback and UUID
 * captured at creation.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.Callback;

import fcr.InvokeResultOfSyncPagedListOfNoteBookPageInfo;
import fcr.NoteBook;

import java.util.UUID;

final class LoadNoteBookListener implements NoteBook.LoadDataListHandler {
    private final NoteBookDetailPresenter presenter;
    private final Callback callback;
    private final UUID uuid;
    private LoadNoteBookListener(NoteBookDetailPresenter presenter, Callback callback, UUID uuid) {
        this.presenter = presenter;
        this.callback = callback;
        this.uuid = uuid;
    }
    /**
     * Each call builds a separate handler with its own captured callback and id.
     */
    public static NoteBook.LoadDataListHandler create(NoteBookDetailPresenter presenter, Callback callback, UUID uuid) {
        return new LoadNoteBookListener(presenter, callback, uuid);
    }
    @java.lang.Override
    public void onFinish(InvokeResultOfSyncPagedListOfNoteBookPageInfo info) {
        this.presenter.onNoteDetailFetched(this.callback, this.uuid, info);
    }
}
