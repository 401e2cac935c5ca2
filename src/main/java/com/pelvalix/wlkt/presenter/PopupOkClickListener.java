/*
 * Click listener that forwards the clicked view to HomeworkPresenter.onPopupOkClick. It holds no
 * state besides the presenter it was created for.
 */
package com.pelvalix.wlkt.presenter;

import android.view.View;

final class PopupOkClickListener implements View.OnClickListener {
    private final HomeworkPresenter presenter;

    private PopupOkClickListener(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(HomeworkPresenter presenter) {
        return new PopupOkClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onPopupOkClick(view);
    }
}
