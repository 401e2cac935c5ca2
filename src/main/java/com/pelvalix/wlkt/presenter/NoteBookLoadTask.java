/*
 * Lets NoteBookPresenter.onNoteList hand the saving of the server's notebook list to
 * ThreadManager. When run, it calls loadNoteBookFromDB with the list and a Message obtained
 * beforehand, which the save callback fills and sends to the presenter's handler.
 */
package com.pelvalix.wlkt.presenter;

import android.os.Message;

import fcr.SyncPagedListOfNoteBookInfo;

final class NoteBookLoadTask implements Runnable {

    private final NoteBookPresenter presenter;
    private final SyncPagedListOfNoteBookInfo info;
    private final Message message;

    private NoteBookLoadTask(NoteBookPresenter presenter, SyncPagedListOfNoteBookInfo info, Message message) {
        this.presenter = presenter;
        this.info = info;
        this.message = message;
    }

    public static Runnable create(NoteBookPresenter presenter, SyncPagedListOfNoteBookInfo info, Message message) {
        return new NoteBookLoadTask(presenter, info, message);
    }

    @Override
    public void run() {
        presenter.loadNoteBookFromDB(info, message);
    }
}
