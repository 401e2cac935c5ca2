package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Holds the presenter and two strings so activateLayer can run later with the emitter it receives.
 * The strings are fixed at creation.
 */
final class PusherTwoStringAction implements e_2 {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherTwoStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static e_2 create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherTwoStringAction(pusher, firstArg, secondArg);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.activateLayer(this.firstArg, this.secondArg, emitter);
    }
}
