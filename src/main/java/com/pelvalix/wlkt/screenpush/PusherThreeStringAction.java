package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Captures the presenter and three strings at creation. When a is called, it passes them to
 * showLayer in the same order, followed by the emitter.
 */
final class PusherThreeStringAction implements e_2 {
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

    public static e_2 create(QuestionViewPresenter pusher, String firstArg, String secondArg, String thirdArg) {
        return new PusherThreeStringAction(pusher, firstArg, secondArg, thirdArg);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.showLayer(this.firstArg, this.secondArg, this.thirdArg, emitter);
    }
}
