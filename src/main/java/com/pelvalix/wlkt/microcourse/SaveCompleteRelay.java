/*
 * Relays a two-value save result to NoteSubmitPresenter.onSaveComplete. The first object is cast
 * to Boolean and the second to String, so values of other types throw ClassCastException.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SaveCompleteRelay implements BiResultCallback {
    private final NoteSubmitPresenter host;

    private SaveCompleteRelay(NoteSubmitPresenter host) {
        this.host = host;
    }

    public static BiResultCallback create(NoteSubmitPresenter host) {
        return new SaveCompleteRelay(host);
    }

    @Override
    public void onResult(Object o, Object o2) {
        host.onSaveComplete((Boolean) o, (String) o2);
    }
}
