/*
 * A single no-argument callback for refreshing a list.
 */
package com.pelvalix.wlkt.ui.account;

public interface RetryView {
    void refreshList();
}
