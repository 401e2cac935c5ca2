package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import java.util.UUID;

/**
 * Adapter that casts its input to UUID, the created remark's guid, and passes it to removeLayer.
 */
final class RemoveLayerFunc implements e {
    private final ScreenSharePresenter presenter;

    private RemoveLayerFunc(final ScreenSharePresenter presenter) {
        this.presenter = presenter;

    }

    public static e create(ScreenSharePresenter presenter) {
        return new RemoveLayerFunc(presenter);
    }

    @Override
    public Object b(Object o) {
        return presenter.removeLayer((UUID) o);
    }
}
