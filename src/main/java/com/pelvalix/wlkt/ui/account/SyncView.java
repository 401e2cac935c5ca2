/*
 * Called with no data once a sync has finished.
 */
package com.pelvalix.wlkt.ui.account;

/**
 * 同步回调视图接口
 */
public interface SyncView {
    void onSyncDone();
}
