/*
 * Bridges a BiResultCallback result to QuestionAnswerPresenter.onCurrentAnswerSaved. At creation
 * it captures a UUID, two ints and the caller's listener, and on delivery it appends the two
 * result values after them, so the presenter knows which item and positions the result belongs to.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.UUID;

final class SelectUuidCallback implements BiResultCallback {

    private final QuestionAnswerPresenter presenter;
    private final UUID uuid;
    private final int indexC;
    private final int indexD;
    private final BiResultCallback listener;

    private SelectUuidCallback(
            QuestionAnswerPresenter presenter,
            UUID uuid,
            int indexC,
            int indexD,
            BiResultCallback listener
    ) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.indexC = indexC;
        this.indexD = indexD;
        this.listener = listener;
    }

    public static BiResultCallback create(
            QuestionAnswerPresenter presenter,
            UUID uuid,
            int indexC,
            int indexD,
            BiResultCallback listener
    ) {
        return new SelectUuidCallback(presenter, uuid, indexC, indexD, listener);
    }

    /**
     * The first result is cast to Boolean and the second to String, so the code that delivers the
     * result must send a Boolean, then a String.
     */
    @Override
    public void onResult(Object requestId, Object count) {
        // Any other runtime type throws ClassCastException before the presenter is called; the
        // captured values are forwarded in constructor order.
        presenter.onCurrentAnswerSaved(
                uuid,
                indexC,
                indexD,
                listener,
                (Boolean) requestId,
                (String) count
        );
    }
}
