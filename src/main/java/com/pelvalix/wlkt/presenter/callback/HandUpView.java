/*
 * Callbacks for starting, stopping and receiving HandUpBean events through onHandUp.
 */
package com.pelvalix.wlkt.presenter.callback;

import com.pelvalix.wlkt.bean.HandUpBean;

public interface HandUpView {
    void onStart();

    void onHandUp(HandUpBean handUpBean);

    void onStop();
}
