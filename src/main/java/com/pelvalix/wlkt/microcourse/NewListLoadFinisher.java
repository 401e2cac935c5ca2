/*
 * Bridges a Message new-list load to the presenter's static handleMessageListResult, which
 * receives the stored callback and the message-info list result; no presenter instance is held.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.Message;

import com.pelvalix.wlkt.callback2.Callback;

final class NewListLoadFinisher implements Message.LoadNewListHandler {

    private final Callback loader;

    private NewListLoadFinisher(Callback loader) {
        this.loader = loader;
    }

    public static Message.LoadNewListHandler create(Callback callback) {
        return new NewListLoadFinisher(callback);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfMessageInfo input) {
        MicroCoursewarePresenter.handleMessageListResult(loader, input);
    }
}
