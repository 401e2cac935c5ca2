/*
 * Touch listener whose return value comes straight from
 * NotebookHomeActivity.isTouchOutsideEditText; under the View.OnTouchListener contract, a true
 * result consumes the event so the view's own touch handling does not run.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class NotebookTouchListener implements View.OnTouchListener {

    private final NotebookHomeActivity activity;

    private NotebookTouchListener(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static android.view.View.OnTouchListener create(NotebookHomeActivity activity) {
        return new NotebookTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.isTouchOutsideEditText(view, motionEvent);
    }
}
