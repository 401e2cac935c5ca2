package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A ValueCallback bound to a page id, a save flag and a page index. When a value arrives, it calls
 * NoteBookDetailPresenter.onPageNoteSaved with all three plus the value cast to String.
 */
final class NoteValueCallbackWithFlags implements ValueCallback {
    private final NoteBookDetailPresenter presenter;
    private final int pageId;
    private final boolean saveFlag;
    private final int pageIndex;
    private NoteValueCallbackWithFlags(NoteBookDetailPresenter presenter, int pageId, boolean saveFlag, int pageIndex) {
        this.presenter = presenter;
        this.pageId = pageId;
        this.saveFlag = saveFlag;
        this.pageIndex = pageIndex;
    }
    public static ValueCallback create(NoteBookDetailPresenter presenter, int pageId, boolean saveFlag, int pageIndex) {
        return new NoteValueCallbackWithFlags(presenter, pageId, saveFlag, pageIndex);
    }
    @java.lang.Override
    public void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here, while null is passed through as null.
        this.presenter.onPageNoteSaved(this.pageId, this.saveFlag, this.pageIndex, (String) value);
    }
}
