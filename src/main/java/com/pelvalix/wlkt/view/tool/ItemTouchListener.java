/*
 * Binds a list row's position to a touch listener and forwards every touch on that row to the
 * adapter's onItemTouch. It returns that method's result, so the adapter decides whether the event
 * is consumed.
 */
package com.pelvalix.wlkt.view.tool;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchListener implements View.OnTouchListener {

    private final PenEraserPopup.ItemAdapter adapter;
    private final int position;

    private ItemTouchListener(PenEraserPopup.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnTouchListener create(PenEraserPopup.ItemAdapter adapter, int position) {
        return new ItemTouchListener(adapter, position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return adapter.onItemTouch(position, v, event);
    }
}
