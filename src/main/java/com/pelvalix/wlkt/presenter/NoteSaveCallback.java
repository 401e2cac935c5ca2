/*
 * Adapts the generic two-argument result callback to ErrorQuestionPresenter.onNoteSaved, carrying
 * the presenter and the finishOnSave flag fixed at creation.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class NoteSaveCallback implements BiResultCallback {

    private final ErrorQuestionPresenter presenter;
    private final boolean finishOnSave;

    private NoteSaveCallback(ErrorQuestionPresenter presenter, boolean finishOnSave) {
        this.presenter = presenter;
        this.finishOnSave = finishOnSave;
    }

    public static BiResultCallback create(ErrorQuestionPresenter presenter, boolean finishOnSave) {
        return new NoteSaveCallback(presenter, finishOnSave);
    }

    @Override
    public void onResult(Object o1, Object o2) {
        // Casts the results to Boolean and String; other types throw ClassCastException, while
        // nulls pass through.
        presenter.onNoteSaved(finishOnSave, (Boolean) o1, (String) o2);
    }
}
