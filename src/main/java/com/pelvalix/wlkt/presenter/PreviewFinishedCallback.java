/*
 * Turns a BiResultCallback into a call to HomeworkPresenter.onPreviewFinished, casting the first
 * result to Integer and the second to String. Mismatched types throw ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class PreviewFinishedCallback implements BiResultCallback {
    private final HomeworkPresenter presenter;

    private PreviewFinishedCallback(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(HomeworkPresenter presenter) {
        return new PreviewFinishedCallback(presenter);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onPreviewFinished((Integer) o, (String) o1);
    }
}
