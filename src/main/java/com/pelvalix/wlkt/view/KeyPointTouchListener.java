/*
 * Touch listener that passes every event to KeyPointSeekBarView.handleTouch; a true result
 * consumes the event so the view's own onTouchEvent is skipped.
 */
package com.pelvalix.wlkt.view;

import android.view.MotionEvent;
import android.view.View;

final class KeyPointTouchListener implements View.OnTouchListener {

    private final KeyPointSeekBarView view;

    private KeyPointTouchListener(KeyPointSeekBarView view) {
        this.view = view;
    }

    public static View.OnTouchListener create(KeyPointSeekBarView view) {
        return new KeyPointTouchListener(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.handleTouch(v, event);
    }
}
