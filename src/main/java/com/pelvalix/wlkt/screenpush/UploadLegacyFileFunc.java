/*
 * Plays the same role as UploadFileFunc but is bound to LegacyScreenSharePresenter. It holds the
 * file bean and turns the layer store's readiness Boolean into a call to the legacy onLayerReady,
 * which loads the Handwriting layer for the file path.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

final class UploadLegacyFileFunc implements Function {
    private final LegacyScreenSharePresenter legacyPresenter;
    private final FileManageDataBean bean;

    private UploadLegacyFileFunc(final LegacyScreenSharePresenter legacyPresenter, final FileManageDataBean bean) {
        this.legacyPresenter = legacyPresenter;
        this.bean = bean;
    }

    public static Function create(LegacyScreenSharePresenter legacyPresenter, FileManageDataBean bean) {
        return new UploadLegacyFileFunc(legacyPresenter,bean);
    }

    @Override
    public Object apply(Object o) {
        return legacyPresenter.onLayerReady(bean, (Boolean) o);
    }
}
