/*
 * Forwards a FinishListener completion to HomeworkPresenter.resetViewMode, casting the finish
 * value to String. A null value passes through as null.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.FinishListener;

final class ResetViewModeListener implements FinishListener {
    private final HomeworkPresenter presenter;

    private ResetViewModeListener(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static FinishListener create(HomeworkPresenter presenter) {
        return new ResetViewModeListener(presenter);
    }

    @Override
    public void onFinish(Object o) {
        presenter.resetViewMode((String) o);
    }
}
