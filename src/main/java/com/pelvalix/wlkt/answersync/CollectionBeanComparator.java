package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.Comparator;

/**
 * Untyped comparator that can be shared as a single instance. Any element that is not a
 * CollectionBean throws ClassCastException.
 */
final class CollectionBeanComparator implements Comparator {
    private static final CollectionBeanComparator instance = new CollectionBeanComparator();

    private CollectionBeanComparator() {
    }

    public static  Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The ordering is defined in one place so every sort over collection beans agrees.
        return CollectionPresenter.compareCollectionBeans((CollectionBean) o1, (CollectionBean) o2);
    }
}
