/*
 * Forwards a two-argument result to ErrorQuestionPresenter.onSubmitted, casting it to Boolean and
 * String; a wrong type throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SubmitCallback implements BiResultCallback {

    private final ErrorQuestionPresenter presenter;

    private SubmitCallback(ErrorQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(ErrorQuestionPresenter presenter) {
        return new SubmitCallback(presenter);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        presenter.onSubmitted((Boolean) o1, (String) o2);
    }
}
