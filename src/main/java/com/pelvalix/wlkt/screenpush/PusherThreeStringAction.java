package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The subscribe step for an RxJava stream. It binds the presenter and three strings, and on each
 * subscription calls the presenter's showLayer with them and the subscriber's emitter.
 */
final class PusherThreeStringAction implements ObservableOnSubscribe {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;
    private final String thirdArg;

    private PusherThreeStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg, String thirdArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher, String firstArg, String secondArg, String thirdArg) {
        return new PusherThreeStringAction(pusher, firstArg, secondArg, thirdArg);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // The three strings are passed in the order they were given to create, with the emitter
        // last. Every new subscriber sets off its own showLayer call with the same values.
        this.pusher.showLayer(this.firstArg, this.secondArg, this.thirdArg, emitter);
    }
}
