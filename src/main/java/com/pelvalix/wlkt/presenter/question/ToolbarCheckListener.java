/*
 * Passes toolbar checkbox events to PenToolPresenter.onCheckBoxChanged, which records the box id
 * and switches the edit mode.
 */
package com.pelvalix.wlkt.presenter.question;

import android.widget.CheckBox;

import com.pelvalix.wlkt.view.tool.ToolbarView;

final class ToolbarCheckListener implements ToolbarView.ItemClickListener {
    private final PenToolPresenter presenter;

    private ToolbarCheckListener(PenToolPresenter presenter) {
        this.presenter = presenter;
    }

    public static ToolbarView.ItemClickListener create(PenToolPresenter presenter) {
        return new ToolbarCheckListener(presenter);
    }

    @Override
    public void onItemChecked(CheckBox box) {
        presenter.onCheckBoxChanged(box);
    }
}
