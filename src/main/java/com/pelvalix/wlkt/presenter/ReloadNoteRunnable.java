/*
 * A Runnable bound to one NoteBookDetailPresenter that calls its readNoteFromDb each time it runs,
 * so the read happens on whatever thread executes it.
 */
package com.pelvalix.wlkt.presenter;

final class ReloadNoteRunnable implements Runnable {
    private final NoteBookDetailPresenter presenter;
    private ReloadNoteRunnable(NoteBookDetailPresenter presenter) {
        this.presenter = presenter;
    }
    public static Runnable create(NoteBookDetailPresenter presenter) {
        return new ReloadNoteRunnable(presenter);
    }
    @java.lang.Override
    public void run() {
        this.presenter.readNoteFromDb();
    }
}
