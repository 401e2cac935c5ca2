/*
 * The last flatMap step of ScreenSharePresenter.uploadFile. It casts the handwriting string from
 * HandwritingTextFunc and passes it to writeHandwriting, which loads it into the layer store.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

final class WriteHandwritingFunc implements Function {
    private final ScreenSharePresenter presenter;

    private WriteHandwritingFunc(final ScreenSharePresenter presenter) {
        this.presenter = presenter;

    }

    public static Function create(ScreenSharePresenter presenter) {
        return new WriteHandwritingFunc(presenter);
    }

    @Override
    public Object apply(Object o) {
        return presenter.writeHandwriting((String) o);
    }
}
