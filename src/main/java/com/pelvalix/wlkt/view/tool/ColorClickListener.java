/*
 * Forwards a click on one colour circle to its ColorPopup. It passes along the clicked circle so
 * the popup can read that circle's row, column and colour.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.View;

final class ColorClickListener implements View.OnClickListener {

    private final ColorPopup popup;
    private final ColorCircular circular;

    private ColorClickListener(ColorPopup popup, ColorCircular circular) {
        this.popup = popup;
        this.circular = circular;
    }

    public static View.OnClickListener create(ColorPopup popup, ColorCircular circular) {
        return new ColorClickListener(popup, circular);
    }

    @Override
    public void onClick(View v) {
        popup.onColorClick(circular, v);
    }
}
