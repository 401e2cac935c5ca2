/*
 * A single shared, stateless comparator that orders CollectionBean objects by update time.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.Comparator;

final class CollectionBeanComparator implements Comparator {
    private static final CollectionBeanComparator instance = new CollectionBeanComparator();

    private CollectionBeanComparator() {
    }

    public static  Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Newest update time first, the order CollectionPresenter sorts collections in.
        return ((CollectionBean) o2).getUpdateTime().compareTo(((CollectionBean) o1).getUpdateTime());
    }
}
