package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Binds only the presenter. When subscribe is called, loadQuestionView runs with the emitter passed in.
 */
final class PusherSingleAction implements ObservableOnSubscribe {
    private final QuestionViewPresenter pusher;

    private PusherSingleAction(QuestionViewPresenter pusher) {
        this.pusher = pusher;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher) {
        return new PusherSingleAction(pusher);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        this.pusher.loadQuestionView(emitter);
    }
}
