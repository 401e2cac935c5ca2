/*
 * Two callbacks: show an empty state and refresh a list.
 */
package com.pelvalix.wlkt.ui.account;

public interface NetworkStateView {

    void showEmptyState();

    void refreshList();
}
