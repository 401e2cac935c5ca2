/*
 * Contract for message data. It covers sending a message and loading the server message list, both
 * reported through callbacks, and local bean operations: paged and unread queries, delete, and
 * bulk save or delete.
 */
package com.pelvalix.wlkt.message.callback;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.database.bean.MessageBean;

import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.InvokeResultOfMessageSendInfo;
import fcr.MessageReceiveItem;

import java.util.List;

public interface MessageDataSource {

    void sendMessage(Context context, MessageReceiveItem item,
                     Callback<InvokeResultOfMessageSendInfo> callback);

    void loadMessageList(Context context, Callback<InvokeResultOfIListOfMessageInfo> callback);

    /**
     * Returns one page of stored messages, selected by page number, through the callback.
     */
    void loadMessagePage(int page, Callback<List<MessageBean>> callback);

    void loadUnreadMessages(Callback<List<MessageBean>> callback);

    void deleteMessage(MessageBean bean);

    void saveAll(List<MessageBean> list);

    /**
     * Same input as saveAll, but the result list comes back through the callback.
     */
    void saveAllAsync(List<MessageBean> list, Callback<List<MessageBean>> callback);

    void deleteAll(List<MessageBean> list);
}
