/*
 * Forwards a BiResultCallback result to HomeworkPresenter.onSubmitResult after casting it to
 * Boolean and String. A value of a different runtime type throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SubmitResultCallback implements BiResultCallback {
    private final HomeworkPresenter presenter;

    private SubmitResultCallback(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(HomeworkPresenter presenter) {
        return new SubmitResultCallback(presenter);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onSubmitResult((Boolean) o, (String) o1);
    }
}
