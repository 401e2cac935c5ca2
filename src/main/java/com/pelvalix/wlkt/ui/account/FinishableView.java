/*
 * Single callback; AssignmentBatchActivity implements it by finishing itself.
 */
package com.pelvalix.wlkt.ui.account;

public interface FinishableView {
    void onRefresh2();
}
