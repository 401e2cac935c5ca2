/*
 * One no-argument onTick callback, so any state it needs must come from the implementer.
 */
package com.pelvalix.wlkt.presenter.callback;

public interface RefreshView {
    void onTick();
}
