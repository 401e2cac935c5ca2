/*
 * Receives notice of a message bean that was sent and of each incoming receive item.
 */
package com.pelvalix.wlkt.message.callback;

import com.pelvalix.wlkt.database.bean.MessageBean;

import fcr.MessageReceiveItem;

public interface MessageHandler {

    void onMessageSent(MessageBean bean);

    void onMessageReceived(MessageReceiveItem item);
}
