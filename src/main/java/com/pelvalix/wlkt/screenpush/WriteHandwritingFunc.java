package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

/**
 * Adapter that casts its input to String and writes it to the "Handwriting" layer via
 * writeHandwriting.
 */
final class WriteHandwritingFunc implements e {
    private final ScreenSharePresenter presenter;

    private WriteHandwritingFunc(final ScreenSharePresenter presenter) {
        this.presenter = presenter;

    }

    public static e create(ScreenSharePresenter presenter) {
        return new WriteHandwritingFunc(presenter);
    }

    @Override
    public Object b(Object o) {
        return presenter.writeHandwriting((String) o);
    }
}
