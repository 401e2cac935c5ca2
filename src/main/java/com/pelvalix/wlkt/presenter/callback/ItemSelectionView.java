/*
 * Declares a selection screen that tracks chosen UUIDs: it refreshes, clears, resets, shows and
 * returns the selection, reports a count, and submits or finishes.
 */
package com.pelvalix.wlkt.presenter.callback;

import java.util.List;
import java.util.UUID;

public interface ItemSelectionView {
    void onRefresh();

    void onClear();

    void showSelected(List<UUID> list);

    void onFinish();

    void onSubmit();

    int getCount();

    List<UUID> getSelectedIds();

    void onReset();
}
