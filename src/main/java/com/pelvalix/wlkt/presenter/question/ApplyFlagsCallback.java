/*
 * Bridges a BiResultCallback result to QuestionAnswerPresenter.onNoteSavedForCurrent. At creation
 * it captures the caller's listener, three booleans and two strings, and on delivery it appends
 * the two result values after them. Every field is final, so the same instance can fire more than
 * once, each time repeating the captured arguments. UpdateFlagsCallback has the same shape but
 * targets onAnswerSavedForCurrent.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ApplyFlagsCallback implements BiResultCallback {

    private final QuestionAnswerPresenter presenter;
    private final boolean flagB;
    private final BiResultCallback listener;
    private final boolean flagD;
    private final boolean flagE;
    private final boolean flagF;
    private final String key;
    private final String title;

    /**
     * The parameter order, with the listener between flagB and flagD, matches the presenter call;
     * swapping two booleans would still compile, so keep the orders aligned.
     */
    private ApplyFlagsCallback(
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
        return new ApplyFlagsCallback(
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
    public void onResult(Object arg1, Object arg2) {
        // arg1 is cast to Integer and arg2 to String; any other runtime type throws
        // ClassCastException before the presenter is reached.
        presenter.onNoteSavedForCurrent(flagB, listener, flagD, flagE, flagF, key, title, (Integer) arg1, (String) arg2);
    }
}
