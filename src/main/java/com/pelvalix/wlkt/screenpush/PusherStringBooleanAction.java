package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Captures a string, a flag and a second string. They reach saveLayerInView in the order string,
 * flag, string, which matches the order create takes.
 */
final class PusherStringBooleanAction implements e_2 {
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

    public static e_2 create(QuestionViewPresenter pusher, String firstArg, boolean flag, String thirdArg) {
        return new PusherStringBooleanAction(pusher, firstArg, flag, thirdArg);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) {
        this.pusher.saveLayerInView(this.firstArg, this.flag, this.thirdArg, emitter);
    }
}
