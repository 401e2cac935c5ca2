/*
 * Holds a callback and six values for a later layer load, and passes them plus the two-value
 * result to QuestionAnswerPresenter.onLayerDataLoaded when onResult fires. All fields are final,
 * so one instance forwards the same values every time it is called.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 callback 及参数的绑定回调包装器
final class AnswerRetryBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;
    private final boolean flag;
    private final String text;
    private final int index;
    private final String label;
    private final boolean enabled;
    private final boolean visible;

    private AnswerRetryBinder(QuestionAnswerPresenter presenter, BiResultCallback callback,
                           boolean flag, String text, int index, String label, boolean enabled, boolean visible) {
        this.presenter = presenter;
        this.callback = callback;
        this.flag = flag;
        this.text = text;
        this.index = index;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, BiResultCallback callback,
                                          boolean flag, String text, int index, String label, boolean enabled, boolean visible) {
        return new AnswerRetryBinder(presenter, callback, flag, text, index, label, enabled, visible);
    }

    /**
     * The first result value must be an Integer and the second a String, or the cast throws
     * ClassCastException. The flag, enabled and visible booleans can be swapped without a compile
     * error, so their order must match the presenter's parameters.
     */
    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onLayerDataLoaded(callback, flag, text, index, label, enabled, visible, (Integer) arg1, (String) arg2);
    }
}
