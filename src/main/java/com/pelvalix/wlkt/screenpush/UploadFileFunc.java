/*
 * The first flatMap step in ScreenSharePresenter.uploadFile. It holds the file bean, and once the
 * layer store emits its readiness Boolean it calls onLayerReady to load the Handwriting layer for
 * that file's path.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

final class UploadFileFunc implements Function {
    private final ScreenSharePresenter presenter;
    private final FileManageDataBean bean;

    private UploadFileFunc(final ScreenSharePresenter presenter, final FileManageDataBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    public static Function create(ScreenSharePresenter presenter, FileManageDataBean bean) {
        return new UploadFileFunc(presenter, bean);
    }

    @Override
    public Object apply(Object o) {
        return presenter.onLayerReady(bean, (Boolean) o);
    }
}
