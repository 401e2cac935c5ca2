/*
 * Four callbacks that AccountActivity implements for its account screen and edit dialog.
 */
package com.pelvalix.wlkt.ui.account;

public interface AccountView {
    void showMessage(String string);

    void onRefresh();

    void refreshList();

    void refresh();
}
