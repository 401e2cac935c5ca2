package com.pelvalix.wlkt.presenter;

import android.webkit.ValueCallback;

/**
 * A ValueCallback that remembers a page id and, when a value arrives, passes that id and the value
 * cast to String to NoteBookDetailPresenter.onPageActivated. Each create call yields a separate
 * instance.
 */
final class NoteValueCallback implements ValueCallback {
    private final NoteBookDetailPresenter presenter;
    private final int pageId;
    private NoteValueCallback(NoteBookDetailPresenter presenter, int pageId) {
        this.presenter = presenter;
        this.pageId = pageId;
    }
    public static ValueCallback create(NoteBookDetailPresenter presenter, int pageId) {
        return new NoteValueCallback(presenter, pageId);
    }
    @java.lang.Override
    public void onReceiveValue(Object value) {
        this.presenter.onPageActivated(this.pageId, (String) value);
    }
}
