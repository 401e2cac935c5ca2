/*
 * Passes every touch event on its view straight to ToolbarView.onTouch. Whatever that returns
 * decides whether the event counts as handled or continues to other handlers.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarThirdTouchListener implements View.OnTouchListener {

    private final ToolbarView toolbar;

    private ToolbarThirdTouchListener(ToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnTouchListener create(ToolbarView toolbar) {
        return new ToolbarThirdTouchListener(toolbar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return toolbar.onTouch(v, event);
    }
}
