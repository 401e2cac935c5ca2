/*
 * Singleton comparator that orders MessageBeans by send time, latest first. It gets this order
 * because compare calls the target's send time compareTo the source's. UpdateHandler uses it to
 * sort the message list.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.database.bean.MessageBean;

import java.util.Comparator;

final class SendTimeComparator implements Comparator {
    private static final SendTimeComparator INSTANCE = new SendTimeComparator();

    private SendTimeComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(final Object source, final Object target) {
        return ((MessageBean) target).getSendTime().compareTo(((MessageBean) source).getSendTime());
    }
}
