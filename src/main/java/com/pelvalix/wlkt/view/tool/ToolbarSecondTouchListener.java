/*
 * Forwards touches on the view it is attached to to ToolbarView.onTouch. It returns that result,
 * which tells the view system whether the event was consumed.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarSecondTouchListener implements View.OnTouchListener {

    private final ToolbarView toolbar;

    private ToolbarSecondTouchListener(ToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnTouchListener create(ToolbarView toolbar) {
        return new ToolbarSecondTouchListener(toolbar);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return toolbar.onTouch(v, event);
    }
}
