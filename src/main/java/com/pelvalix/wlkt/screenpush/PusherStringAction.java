package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Binds two strings for setBackground. They are passed first and second, then the emitter, exactly
 * as given to create.
 */
final class PusherStringAction implements e_2 {
    private final String firstArg;
    private final QuestionViewPresenter pusher;
    private final String secondArg;

    private PusherStringAction(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public static e_2 create(QuestionViewPresenter pusher, String firstArg, String secondArg) {
        return new PusherStringAction(pusher, firstArg, secondArg);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.setBackground(this.firstArg, this.secondArg, emitter);
    }
}
