/*
 * Lets a list screen either show its empty state or take a list of message beans.
 */
package com.pelvalix.wlkt.message.callback;

import com.pelvalix.wlkt.database.bean.MessageBean;

import java.util.List;

public interface MessageListCallback {

    void showEmptyState();

    void setMessages(List<MessageBean> beans);
}
