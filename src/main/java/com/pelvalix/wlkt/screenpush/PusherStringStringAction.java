package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Binds two strings and runs appendLayer with them and the given emitter. Its shape matches
 * PusherStringAction, but it calls appendLayer rather than setBackground.
 */
final class PusherStringStringAction implements e_2 {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherStringStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static e_2 create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherStringStringAction(pusher, firstArg, secondArg);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.appendLayer(this.firstArg, this.secondArg, emitter);
    }
}
