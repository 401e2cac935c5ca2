package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

/**
 * Adapter that casts its input to Boolean and passes it to the legacy onLayerReady along with the
 * captured file bean.
 */
final class UploadLegacyFileFunc implements e {
    private final LegacyScreenSharePresenter legacyPresenter;
    private final FileManageDataBean bean;

    private UploadLegacyFileFunc(final LegacyScreenSharePresenter legacyPresenter, final FileManageDataBean bean) {
        this.legacyPresenter = legacyPresenter;
        this.bean = bean;
    }

    public static e create(LegacyScreenSharePresenter legacyPresenter, FileManageDataBean bean) {
        return new UploadLegacyFileFunc(legacyPresenter,bean);
    }

    @Override
    public Object b(Object o) {
        return legacyPresenter.onLayerReady(bean, (Boolean) o);
    }
}
