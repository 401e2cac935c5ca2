package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

/**
 * Has no state, so one shared instance is used. It passes a NullPointerException to emitter.a.
 */
final class UnsupportedHandwritingErrorAction implements e_2 {
    private static final UnsupportedHandwritingErrorAction INSTANCE = new UnsupportedHandwritingErrorAction();

    private UnsupportedHandwritingErrorAction() {
    }

    public static e_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(d_2 emitter) {
        emitter.a(new NullPointerException("旧版老师端无实现"));
    }
}
