package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Has no state, so one shared instance is used. It passes a NullPointerException to emitter.onError.
 */
final class UnsupportedHandwritingErrorAction implements ObservableOnSubscribe {
    private static final UnsupportedHandwritingErrorAction INSTANCE = new UnsupportedHandwritingErrorAction();

    private UnsupportedHandwritingErrorAction() {
    }

    public static ObservableOnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onError(new NullPointerException("旧版老师端无实现"));
    }
}
