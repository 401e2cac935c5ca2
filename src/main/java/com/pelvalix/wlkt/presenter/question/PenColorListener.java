/*
 * Turns a ColorPopup color selection into PenToolPresenter.onPenColorChanged, passing position,
 * index and color on in that order.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.view.tool.ColorPopup;

final class PenColorListener implements ColorPopup.ColorSelectListener {
    private final PenToolPresenter presenter;

    private PenColorListener(PenToolPresenter presenter) {
        this.presenter = presenter;
    }

    public static ColorPopup.ColorSelectListener create(PenToolPresenter presenter) {
        return new PenColorListener(presenter);
    }

    @Override
    public void onColorSelected(int position, int index, int color) {
        // index lands in the oldPosition parameter, and onPenColorChanged uses only color.
        presenter.onPenColorChanged(position, index, color);
    }
}
