/*
 * Shared stateless source for LegacyScreenSharePresenter.removeFile. Each subscriber at once
 * receives onError with a NullPointerException and never gets a value.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class UnsupportedSubmitErrorAction implements ObservableOnSubscribe {
    private static final UnsupportedSubmitErrorAction INSTANCE = new UnsupportedSubmitErrorAction();

    private UnsupportedSubmitErrorAction() {}

    public static ObservableOnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onError(new NullPointerException("旧版老师端无实现"));
    }
}
