/*
 * Click listener that forwards every click, together with the clicked view, to
 * BaseActivity.onCancelLoginClick, and holds only the activity reference.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class BaseDetailClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    private BaseDetailClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static View.OnClickListener create(BaseActivity baseActivity) {
        return new BaseDetailClickListener(baseActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onCancelLoginClick(view);
    }
}
