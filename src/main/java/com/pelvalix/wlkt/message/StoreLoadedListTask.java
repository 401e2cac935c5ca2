/*
 * Runnable queued by MessageRepository.storeLoadedList. run hands the server's message-list result
 * to convertAndSave, so the conversion, the database write and the refresh signal all start on the
 * worker thread.
 */
package com.pelvalix.wlkt.message;

import fcr.InvokeResultOfIListOfMessageInfo;

final class StoreLoadedListTask implements Runnable {
    private final MessageRepository presenter;
    private final InvokeResultOfIListOfMessageInfo info;

    private StoreLoadedListTask(final MessageRepository presenter, final InvokeResultOfIListOfMessageInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    public static Runnable create(final MessageRepository presenter, final InvokeResultOfIListOfMessageInfo info) {
        return new StoreLoadedListTask(presenter, info);
    }

    @Override
    public void run() {
        presenter.convertAndSave(info);
    }
}
