/*
 * Click listener that carries one key-point icon, its index and its progress, and passes them with
 * the clicked view to KeyPointSeekBarView.onKeyPointChildClick. create fixes these values, so each
 * icon needs its own instance.
 */
package com.pelvalix.wlkt.view;

import android.view.View;
import android.widget.ImageView;

/**
 * handle key point click
 */
final class KeyPointIconClickListener implements View.OnClickListener {

    private final KeyPointSeekBarView owner;
    private final ImageView icon;
    private final int index;
    private final int progress;

    private KeyPointIconClickListener(KeyPointSeekBarView owner, ImageView icon, int index, int progress) {
        this.owner = owner;
        this.icon = icon;
        this.index = index;
        this.progress = progress;
    }

    public static View.OnClickListener create(KeyPointSeekBarView owner, ImageView icon, int index, int progress) {
        return new KeyPointIconClickListener(owner, icon, index, progress);
    }

    @Override
    public void onClick(View v) {
        owner.onKeyPointChildClick(icon, index, progress ,v);
    }
}
