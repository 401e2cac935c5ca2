/*
 * Single-method callback that triggers the onRefresh2 refresh request.
 */
package com.pelvalix.wlkt.message.callback;

public interface SimpleCallback {

    void onRefresh2();
}
