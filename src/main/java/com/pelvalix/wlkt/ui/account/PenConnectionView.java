/*
 * Declares one callback, onRefresh2, with no arguments and no result.
 */
package com.pelvalix.wlkt.ui.account;

public interface PenConnectionView {
    void onRefresh2();
}
