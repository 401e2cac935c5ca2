/*
 * Adapter for the flatMap step in ScreenSharePresenter.checkFileExists. It keeps the sender and
 * interaction UUIDs, and when the layer store's save emits a ResultDataBean it hands all three to
 * saveHandwritingRemark.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import com.pelvalix.wlkt.bean.ResultDataBean;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

final class SaveHandwritingFunc implements Function {
    private final ScreenSharePresenter presenter;
    private final UUID sendGuid;
    private final UUID interactiveGuid;

    private SaveHandwritingFunc(final ScreenSharePresenter presenter, final UUID sendGuid, final UUID interactiveGuid) {
        this.presenter = presenter;
        this.sendGuid = sendGuid;
        this.interactiveGuid = interactiveGuid;
    }

    public static Function create(ScreenSharePresenter presenter, UUID sendGuid, UUID interactiveGuid) {
        return new SaveHandwritingFunc(presenter, sendGuid, interactiveGuid);
    }

    /**
     * An IOException or SQLException from the presenter leaves apply, and RxJava turns it into an
     * onError signal.
     */
    @Override
    public Object apply(Object o) throws IOException, SQLException {
        return presenter.saveHandwritingRemark(sendGuid, interactiveGuid, (ResultDataBean) o);
    }
}
