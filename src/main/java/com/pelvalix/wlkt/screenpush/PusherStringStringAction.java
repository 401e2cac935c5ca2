package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The subscribe step for an RxJava stream. It binds the presenter and two strings, and on each
 * subscription calls the presenter's appendLayer with them and the subscriber's emitter.
 */
final class PusherStringStringAction implements ObservableOnSubscribe {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherStringStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherStringStringAction(pusher, firstArg, secondArg);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // Both strings are passed in the order they were given to create, with the emitter last.
        // Each subscription repeats the call.
        this.pusher.appendLayer(this.firstArg, this.secondArg, emitter);
    }
}
