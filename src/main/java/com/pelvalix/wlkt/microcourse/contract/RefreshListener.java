/*
 * A single callback, invoked with no arguments, to ask the listener to refresh.
 */
package com.pelvalix.wlkt.microcourse.contract;

public interface RefreshListener {
    void onRefresh();
}
