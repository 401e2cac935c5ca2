/*
 * Defers saving a list of answers: when the runnable is run, the list captured at creation is
 * handed to the presenter's saveAnswerList on whatever thread runs it.
 */
package com.pelvalix.wlkt.microcourse;

import java.util.List;

final class ItemsLoadRunnable implements Runnable {

    private final MicroCoursewarePresenter2 owner;

    private final List items;

    private ItemsLoadRunnable(MicroCoursewarePresenter2 owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public static Runnable create(MicroCoursewarePresenter2 owner, List list) {
        return new ItemsLoadRunnable(owner, list);
    }

    @Override
    public void run() {
        owner.saveAnswerList(items);
    }
}
