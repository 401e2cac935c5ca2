/*
 * Click listener that binds an AccountActivity and a fixed index when created, then passes that
 * same index and the clicked view to onDialogConfirm on every click.
 */
package com.pelvalix.wlkt.ui.activity;

import android.view.View;

final class AccountClickListener2 implements View.OnClickListener {

    private final AccountActivity activity;
    private final int index;

    private AccountClickListener2(AccountActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static View.OnClickListener create(AccountActivity activity, int index) {
        return new AccountClickListener2(activity, index);
    }

    @Override
    public void onClick(View view) {
        activity.onDialogConfirm(index, view);
    }
}
