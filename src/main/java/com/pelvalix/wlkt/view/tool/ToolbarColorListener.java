/*
 * Adapts ColorPopup's colour-selection callback to the toolbar. It passes the chosen row, column
 * and colour value unchanged to ToolbarView.onColorSelected and keeps no state of its own.
 */
package com.pelvalix.wlkt.view.tool;

final class ToolbarColorListener implements ColorPopup.ColorSelectListener {

    private final ToolbarView toolbar;

    private ToolbarColorListener(ToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    public static ColorPopup.ColorSelectListener create(ToolbarView toolbar) {
        return new ToolbarColorListener(toolbar);
    }

    @Override
    public void onColorSelected(int line, int column, int color) {
        toolbar.onColorSelected(line, column, color);
    }
}
