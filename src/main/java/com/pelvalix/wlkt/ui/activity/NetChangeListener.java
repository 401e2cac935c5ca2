/*
 * Receives network state changes from NetChangeReceiver and passes the integer state code
 * unchanged to BaseActivity.onNetStatusChanged, leaving it to the activity to interpret the code.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.receiver.NetChangeReceiver;

final class NetChangeListener implements NetChangeReceiver.NetStateListener {

    private final BaseActivity activity;

    private NetChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    public static NetChangeReceiver.NetStateListener create(BaseActivity activity) {
        return new NetChangeListener(activity);
    }

    @Override
    public void onNetStateChanged(int i) {
        activity.onNetStatusChanged(i);
    }
}
