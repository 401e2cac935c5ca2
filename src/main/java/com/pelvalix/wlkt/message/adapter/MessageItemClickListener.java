/*
 * Click listener for the find button that keeps the adapter and the message it was bound with. On
 * a click it passes the message to the adapter's navigateByCategory.
 */
package com.pelvalix.wlkt.message.adapter;

import android.view.View;

import com.pelvalix.wlkt.database.bean.MessageBean;

final class MessageItemClickListener implements View.OnClickListener {

    private final MessageDetailAdapter adapter;
    private final MessageBean bean;

    private MessageItemClickListener(MessageDetailAdapter adapter, MessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(MessageDetailAdapter adapter, MessageBean bean) {
        return new MessageItemClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        adapter.navigateByCategory(bean, view);
    }
}
