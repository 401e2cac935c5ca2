/*
 * Click listener that forwards every click, together with the clicked view, to
 * BaseActivity.onReloginClick, and holds only the activity reference.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class BaseSecondClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    private BaseSecondClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static View.OnClickListener create(BaseActivity baseActivity) {
        return new BaseSecondClickListener(baseActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onReloginClick(view);
    }
}
