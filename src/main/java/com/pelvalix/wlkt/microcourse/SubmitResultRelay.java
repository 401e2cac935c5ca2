/*
 * Relays a two-value submit result to NoteSubmitPresenter.onSubmitResult. The first object is cast
 * to Boolean and the second to String, so values of other types throw ClassCastException.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SubmitResultRelay implements BiResultCallback {
    private final NoteSubmitPresenter host;

    private SubmitResultRelay(NoteSubmitPresenter host) {
        this.host = host;
    }

    public static BiResultCallback create(NoteSubmitPresenter host) {
        return new SubmitResultRelay(host);
    }

    @Override
    public void onResult(Object o, Object o2) {
        host.onSubmitResult((Boolean) o, (String) o2);
    }
}
