/*
 * Adapts the untyped two-value BiResultCallback to HomeworkPresenter.onAnswersCreated by casting
 * the first result to Integer and the second to List. Values of any other runtime type make the
 * casts throw ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class AnswersCreatedCallback implements BiResultCallback {
    private final HomeworkPresenter presenter;

    private AnswersCreatedCallback(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(HomeworkPresenter presenter) {
        return new AnswersCreatedCallback(presenter);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onAnswersCreated((Integer) o, (List) o1);
    }
}
