package com.pelvalix.wlkt.screenpush;

import a.a.d.e;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

/**
 * Adapter that casts its input to Boolean and passes it to onLayerReady along with the captured
 * file bean.
 */
final class UploadFileFunc implements e {
    private final ScreenSharePresenter presenter;
    private final FileManageDataBean bean;

    private UploadFileFunc(final ScreenSharePresenter presenter, final FileManageDataBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public static e create(ScreenSharePresenter presenter, FileManageDataBean bean) {
        return new UploadFileFunc(presenter, bean);
    }

    @Override
    public Object b(Object o) {
        return presenter.onLayerReady(bean, (Boolean) o);
    }
}
