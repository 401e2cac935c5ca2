/*
 * Receives the server's answer to fcr.Message.LoadNewList and passes it, with the callback given
 * to MessageRepository.loadMessageList, to the repository's handleLoadNewList. handleLoadNewList
 * decides whether to store the list or only signal a refresh. No checks are made here, so a null
 * result is passed on unchanged.
 */
package com.pelvalix.wlkt.message;

import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.Message;

import com.pelvalix.wlkt.callback2.Callback;

final class LoadNewListForwarder implements Message.LoadNewListHandler {

    private final MessageRepository presenter;
    private final Callback callback;

    private LoadNewListForwarder(final MessageRepository presenter, final Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Message.LoadNewListHandler create(final MessageRepository presenter, final Callback callback) {
        return new LoadNewListForwarder(presenter, callback);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfMessageInfo infos) {
        presenter.handleLoadNewList(callback, infos);
    }
}
