/*
 * Lets a caller ask whether its host is finishing and tell it to refresh its list.
 */
package com.pelvalix.wlkt.screenpush.contract;

public interface FinishableHost {

    boolean isFinishing();

    void refreshList();
}
