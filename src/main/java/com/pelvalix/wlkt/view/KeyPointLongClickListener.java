/*
 * Long-click listener that calls KeyPointSeekBarView.onLongPress and returns its result, which
 * tells Android whether the long click was consumed.
 */
package com.pelvalix.wlkt.view;

import android.view.View;

/**
 * handle on long click
 */
final class KeyPointLongClickListener implements View.OnLongClickListener {

    private final KeyPointSeekBarView view;

    private KeyPointLongClickListener(KeyPointSeekBarView view) {
        this.view = view;
    }

    public static View.OnLongClickListener create(KeyPointSeekBarView view) {
        return new KeyPointLongClickListener(view);
    }

    @Override
    public boolean onLongClick(View v) {
        return view.onLongPress(v);
    }
}
