/*
 * Runs the toolbar's adjustLayoutMargin on the given layout just before each draw and returns its
 * result. A false return from onPreDraw cancels that draw pass, so the toolbar decides whether
 * drawing goes ahead.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class ToolbarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final ToolbarView toolbar;
    private final LinearLayout layout;

    private ToolbarPreDrawListener(ToolbarView toolbar, LinearLayout layout) {
        this.toolbar = toolbar;
        this.layout = layout;
    }

    public static ViewTreeObserver.OnPreDrawListener create(ToolbarView toolbar, LinearLayout layout) {
        return new ToolbarPreDrawListener(toolbar, layout);
    }

    @Override
    public boolean onPreDraw() {
        return toolbar.adjustLayoutMargin(layout);
    }
}
