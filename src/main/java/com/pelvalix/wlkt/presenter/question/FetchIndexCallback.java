/*
 * Bridges a BiResultCallback result to QuestionAnswerPresenter.onQuestionLoaded, placing the
 * caller's listener first so the presenter can pass its own outcome on after handling the code and
 * data.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class FetchIndexCallback implements BiResultCallback {

    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback listener;

    private FetchIndexCallback(
            QuestionAnswerPresenter presenter,
            BiResultCallback listener
    ) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static BiResultCallback create(
            QuestionAnswerPresenter presenter,
            BiResultCallback listener
    ) {
        return new FetchIndexCallback(presenter, listener);
    }

    @Override
    public void onResult(Object code, Object data) {
        // code is cast to Integer and data to String; any other runtime type throws
        // ClassCastException before the presenter runs.
        presenter.onQuestionLoaded(
                listener,
                (Integer) code,
                (String) data
        );
    }
}
