/*
 * One callback that delivers a result as two strings, str and str2.
 */
package com.pelvalix.wlkt.presenter.callback;

public interface PairResultListener {
    void onResult(String str, String str2);
}
