/*
 * Defers handing a resource list to a ResourceView: running it calls showResources with the list
 * and offline flag captured by create.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

import java.util.List;

final class ListRunnable implements Runnable {
    private final ResourceView listener;
    private final List list;
    /**
     * Holds the isOffline argument, which is passed to showResources as the second argument.
     */
    private final boolean flag;

    private ListRunnable(ResourceView listener, List list, boolean isOffline) {
        this.listener = listener;
        this.list = list;
        this.flag = isOffline;
    }

    public static Runnable create(ResourceView listener, List list, boolean isOffline) {
        return new ListRunnable(listener, list, isOffline);
    }

    @Override
    public void run() {
        listener.showResources(list, flag);
    }
}
