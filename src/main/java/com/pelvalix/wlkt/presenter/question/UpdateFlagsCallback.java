/*
 * Bridges a BiResultCallback result to QuestionAnswerPresenter.onAnswerSavedForCurrent. At
 * creation it captures the caller's listener, three booleans and two strings, and on delivery it
 * appends the Integer code and String data. Its shape matches ApplyFlagsCallback field for field;
 * only the target method differs, onAnswerSavedForCurrent instead of onNoteSavedForCurrent. Every
 * field is final, so one instance forwards the same captured arguments each time it fires.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class UpdateFlagsCallback implements BiResultCallback {

    private final QuestionAnswerPresenter presenter;
    private final boolean flagB;
    private final BiResultCallback listener;
    private final boolean flagD;
    private final boolean flagE;
    private final boolean flagF;
    private final String key;
    private final String title;

    /**
     * The listener sits between flagB and flagD here and in the forwarded call; swapping two
     * booleans would still compile, so keep both orders aligned.
     */
    private UpdateFlagsCallback(
            QuestionAnswerPresenter presenter,
            boolean flagB,
            BiResultCallback listener,
            boolean flagD,
            boolean flagE,
            boolean flagF,
            String key,
            String title
    ) {
        this.presenter = presenter;
        this.flagB = flagB;
        this.listener = listener;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.key = key;
        this.title = title;
    }

    public static BiResultCallback create(
            QuestionAnswerPresenter presenter,
            boolean flagB,
            BiResultCallback listener,
            boolean flagD,
            boolean flagE,
            boolean flagF,
            String key,
            String title
    ) {
        return new UpdateFlagsCallback(
                presenter,
                flagB,
                listener,
                flagD,
                flagE,
                flagF,
                key,
                title
        );
    }

    @Override
    public void onResult(Object code, Object data) {
        // code is cast to Integer and data to String; other runtime types throw ClassCastException
        // before the presenter method runs.
        presenter.onAnswerSavedForCurrent(
                flagB,
                listener,
                flagD,
                flagE,
                flagF,
                key,
                title,
                (Integer) code,
                (String) data
        );
    }
}
