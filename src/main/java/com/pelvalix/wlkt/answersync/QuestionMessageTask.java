/*
 * Defers QuestionModelImpl.buildResourcesAndNotify as a Runnable. create takes the callback, the
 * list and an android.os.Message in the same order run passes them, and the task holds no state
 * beyond these references.
 */
package com.pelvalix.wlkt.answersync;

import android.os.Message;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;

final class QuestionMessageTask implements Runnable {
    private final QuestionModelImpl createSync;
    private final Message message;
    private final List query;
    private final Callback stage;

    private QuestionMessageTask(QuestionModelImpl questionModelImpl, Callback callback, List list, Message message) {
        this.createSync = questionModelImpl;
        this.stage = callback;
        this.query = list;
        this.message = message;
    }

    public static Runnable create(QuestionModelImpl questionModelImpl, Callback callback, List list, Message message) {
        return new QuestionMessageTask(questionModelImpl, callback, list, message);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The list is a raw List, so its element type is up to buildResourcesAndNotify.
        this.createSync.buildResourcesAndNotify(this.stage, this.query, this.message);
    }
}
