package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The subscribe step for an RxJava stream. It binds the presenter, two strings and a flag, and on
 * each subscription calls the presenter's saveLayerInView with the subscriber's emitter.
 */
final class PusherStringBooleanAction implements ObservableOnSubscribe {
    private final String firstArg;
    private final boolean flag;
    private final QuestionViewPresenter pusher;
    private final String thirdArg;

    private PusherStringBooleanAction(QuestionViewPresenter pusher, String firstArg, boolean flag, String thirdArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
    }

    public static ObservableOnSubscribe create(QuestionViewPresenter pusher, String firstArg, boolean flag, String thirdArg) {
        return new PusherStringBooleanAction(pusher, firstArg, flag, thirdArg);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // The arguments keep the order of create, string, flag, string, followed by the emitter.
        // Each subscription repeats the call with the same bound values.
        this.pusher.saveLayerInView(this.firstArg, this.flag, this.thirdArg, emitter);
    }
}
