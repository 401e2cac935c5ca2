package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Binds only the presenter. When a is called, loadQuestionView runs with the emitter passed in.
 */
final class PusherSingleAction implements e_2 {
    private final QuestionViewPresenter pusher;

    private PusherSingleAction(QuestionViewPresenter pusher) {
        this.pusher = pusher;
    }

    public static e_2 create(QuestionViewPresenter pusher) {
        return new PusherSingleAction(pusher);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.loadQuestionView(emitter);
    }
}
