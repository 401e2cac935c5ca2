/*
 * Defers a NoteBookDetailPresenter.savePageDataToDb call with content, page id and saved flag
 * fixed at creation, so the save happens whenever and wherever the Runnable is executed.
 */
package com.pelvalix.wlkt.presenter;

final class LoadNoteRunnable implements Runnable {
    private final NoteBookDetailPresenter presenter;
    private final String content;
    private final int pageId;
    private final boolean isSaved;
    private LoadNoteRunnable(NoteBookDetailPresenter presenter, String content, int pageId, boolean isSaved) {
        this.presenter = presenter;
        this.content = content;
        this.pageId = pageId;
        this.isSaved = isSaved;
    }
    /**
     * Each call returns a new runnable, and running one more than once repeats the same save.
     */
    public static Runnable create(NoteBookDetailPresenter presenter, String content, int pageId, boolean isSaved) {
        return new LoadNoteRunnable(presenter, content, pageId, isSaved);
    }
    @java.lang.Override
    public void run() {
        this.presenter.savePageDataToDb(this.content, this.pageId, this.isSaved);
    }
}
