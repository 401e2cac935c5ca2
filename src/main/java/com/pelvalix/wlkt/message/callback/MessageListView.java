/*
 * View contract for showing a message list with a count and for two refresh requests.
 */
package com.pelvalix.wlkt.message.callback;

import com.pelvalix.wlkt.database.bean.MessageBean;

import java.util.List;

public interface MessageListView {

    void showMessages(List<MessageBean> list, int count);

    void refresh();

    void onRefresh2();
}
