/*
 * Single shared ValueCallback that hands each edit-mode result to the presenter's log method; the
 * value is cast, so it must be a String or null.
 */
package com.pelvalix.wlkt.screenpush;

import android.webkit.ValueCallback;

final class EditModeCallback  implements ValueCallback {

    private static final EditModeCallback INSTANCE = new EditModeCallback();

    private EditModeCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object value) {
        QuestionViewPresenter.logEditModeValue((String) value);
    }
}
