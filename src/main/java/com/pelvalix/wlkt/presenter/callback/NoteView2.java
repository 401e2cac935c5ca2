/*
 * Declares note screen events: naming, selecting or removing by UUID, binding an item by index and
 * string, filtering, counting, emptying, and switching between edit, save, update and done states.
 */
package com.pelvalix.wlkt.presenter.callback;

import java.util.UUID;

public interface NoteView2 {
    void onName(String str);

    void onRemoveById(UUID uuid);

    void onBindItem(int i, String str);

    void onSelectById(UUID uuid);

    void onPick(int i);

    void onEmpty();

    void onFilter(String str);

    void onCount(int i);

    void onRefreshList();

    void onSwitch();

    void onEdit();

    void onSaveNote();

    void onUpdate();

    void onDone();
}
