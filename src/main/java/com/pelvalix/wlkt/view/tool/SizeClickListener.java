/*
 * Forwards a click on one of the pen-size circles to PenEraserPopup.onSizeClick. It passes the
 * clicked circle along, and the popup reads that circle's column as the chosen size.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.View;

final class SizeClickListener implements View.OnClickListener {

    private final PenEraserPopup popup;
    private final SizeColorCircular circle;

    private SizeClickListener(PenEraserPopup popup, SizeColorCircular mSizeColorCircular) {
        this.popup = popup;
        this.circle = mSizeColorCircular;
    }

    public static View.OnClickListener create(PenEraserPopup popup, SizeColorCircular mSizeColorCircular) {
        return new SizeClickListener(popup, mSizeColorCircular);
    }

    @Override
    public void onClick(View v) {
        popup.onSizeClick(circle, v);
    }
}
