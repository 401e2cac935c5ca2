package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The subscribe step for an RxJava stream. It binds the presenter and two strings, and on each
 * subscription calls the presenter's setBackground with both strings and the subscriber's emitter.
 */
final class PusherStringAction implements ObservableOnSubscribe {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherStringAction(pusher, firstArg, secondArg);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // The emitter is passed last. Each new subscription starts a separate setBackground call
        // with the same two strings.
        this.pusher.setBackground(this.firstArg, this.secondArg, emitter);
    }
}
