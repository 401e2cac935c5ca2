/*
 * Click listener that forwards a click on a ColorCircular, with the clicked view, to
 * ColorPickerPopup.onColorClick. Instances come only from create, with their target and circle
 * fixed.
 */
package com.pelvalix.wlkt.view;

import android.view.View;

import com.pelvalix.wlkt.view.tool.ColorCircular;

/**
 * listen to click
 */
final class ColorCircularClickListener implements View.OnClickListener {

    private final ColorPickerPopup listener;
    private final ColorCircular circular;

    private ColorCircularClickListener(ColorPickerPopup listener, ColorCircular circular) {
        this.listener = listener;
        this.circular = circular;
    }

    public static View.OnClickListener create(ColorPickerPopup listener, ColorCircular circular) {
        return new ColorCircularClickListener(listener, circular);
    }

    @Override
    public void onClick(View v) {
        listener.onColorClick(circular, v);
    }
}
