package com.pelvalix.wlkt.view;

import android.view.View;

/**
 * Forwards back clicks to the given bar's onBackClick. Instances come only from create.
 */
final class TitleBarBackListener implements View.OnClickListener {

    private final TitleBar bar;

    private TitleBarBackListener(TitleBar bar) {
        this.bar = bar;
    }

    public static View.OnClickListener create(TitleBar bar) {
        return new TitleBarBackListener(bar);
    }

    @Override
    public void onClick(View v) {
        bar.onBackClick(v);
    }
}
