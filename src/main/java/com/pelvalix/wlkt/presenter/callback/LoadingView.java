/*
 * Callbacks for showing, hiding and destroying a loading indicator and setting its visibility.
 */
package com.pelvalix.wlkt.presenter.callback;

public interface LoadingView {
    void onShow();

    void setVisible(boolean z);

    void onHide();

    void onDestroy();
}
