/*
 * Routes touch events from its view to ToolbarView.onTouch. The toolbar's boolean result is
 * returned unchanged, so the toolbar alone decides whether each event is consumed.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarTouchListener implements View.OnTouchListener {

    private final ToolbarView toolbar;

    private ToolbarTouchListener(ToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnTouchListener create(ToolbarView toolbar) {
        return new ToolbarTouchListener(toolbar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return toolbar.onTouch(v, event);
    }
}
