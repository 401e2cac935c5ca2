package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Same behaviour as UnsupportedHandwritingErrorAction, used for removeFile.
 */
final class UnsupportedSubmitErrorAction implements e_2 {
    private static final UnsupportedSubmitErrorAction INSTANCE = new UnsupportedSubmitErrorAction();

    private UnsupportedSubmitErrorAction() {}

    public static e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(d_2 emitter) {
        emitter.a(new NullPointerException("旧版老师端无实现"));
    }
}
