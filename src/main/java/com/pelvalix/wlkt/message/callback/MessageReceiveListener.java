/*
 * Single-method listener that is handed each incoming message receive item.
 */
package com.pelvalix.wlkt.message.callback;

import fcr.MessageReceiveItem;

public interface MessageReceiveListener {

    void onReceive(MessageReceiveItem item);
}
