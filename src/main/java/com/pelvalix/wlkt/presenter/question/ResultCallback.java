/*
 * Turns a BiResultCallback result into BasePresenter.onNoteSubmitted and keeps the result path
 * given to create until the result arrives.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

/**
 * Carries resultPath into onNoteSubmitted together with the two callback results.
 */
final class ResultCallback implements BiResultCallback {
    private final BasePresenter presenter;
    private final String text;

    private ResultCallback(BasePresenter presenter, String resultPath) {
        this.presenter = presenter;
        this.text = resultPath;
    }

    public static BiResultCallback create(BasePresenter presenter, String resultPath) {
        return new ResultCallback(presenter, resultPath);
    }

    @Override
    public void onResult(Object arg0, Object arg1) {
        // arg0 is cast to Boolean and arg1 to String, and values of other types throw
        // ClassCastException here.
        presenter.onNoteSubmitted(text, (Boolean) arg0, (String) arg1);
    }
}
