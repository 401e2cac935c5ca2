/*
 * Orders groups of collected questions newest first by the create time of each group's first
 * element, using one shared stateless instance.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.Comparator;
import java.util.List;

final class CreateTimeComparator implements Comparator {

    private static final CreateTimeComparator INSTANCE = new CreateTimeComparator();

    private CreateTimeComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        List<CollectionBean> left = (List<CollectionBean>) o1;
        List<CollectionBean> right = (List<CollectionBean>) o2;

        Long leftFirst = left.get(0).getCreateTime();
        Long rightFirst = right.get(0).getCreateTime();

        return rightFirst.compareTo(leftFirst);
    }
}
