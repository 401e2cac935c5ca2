/*
 * Callback invoked with the Packet chosen when an item is selected.
 */
package com.pelvalix.wlkt.callback;

import com.pelvalix.wlkt.control.Packet;

public interface ItemSelectListener {
    void onSelected(Packet item);
}
