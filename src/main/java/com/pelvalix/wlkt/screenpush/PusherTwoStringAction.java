package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The subscribe step for an RxJava stream. It binds the presenter and two strings, and on each
 * subscription calls the presenter's activateLayer with them and the subscriber's emitter.
 */
final class PusherTwoStringAction implements ObservableOnSubscribe {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherTwoStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherTwoStringAction(pusher, firstArg, secondArg);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // Both strings are passed in the order they were given to create, with the emitter last.
        // Each subscription repeats the call.
        this.pusher.activateLayer(this.firstArg, this.secondArg, emitter);
    }
}
