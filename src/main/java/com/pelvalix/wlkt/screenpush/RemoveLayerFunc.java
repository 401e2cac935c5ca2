/*
 * Adapter for a flatMap step in ScreenSharePresenter.uploadFile. It casts the incoming remark UUID
 * and forwards it to removeLayer, which loads that remark's info.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import java.util.UUID;

final class RemoveLayerFunc implements Function {
    private final ScreenSharePresenter presenter;

    private RemoveLayerFunc(final ScreenSharePresenter presenter) {
        this.presenter = presenter;

    }

    public static Function create(ScreenSharePresenter presenter) {
        return new RemoveLayerFunc(presenter);
    }

    @Override
    public Object apply(Object o) {
        return presenter.removeLayer((UUID) o);
    }
}
