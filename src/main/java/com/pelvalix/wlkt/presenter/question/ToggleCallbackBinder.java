/*
 * Stores a text and start and end ints and, on result, calls
 * QuestionAnswerPresenter.onCommentSaved with them, followed by the result cast to Boolean and
 * String. It takes the same creation arguments as RangeCallbackBinder, but its result has two
 * values and the first one is a Boolean.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置文本与区间参数的绑定回调包装器
final class ToggleCallbackBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final String text;
    private final int start;
    private final int end;

    private ToggleCallbackBinder(QuestionAnswerPresenter presenter, String text, int start, int end) {
        this.presenter = presenter;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, String text, int start, int end) {
        return new ToggleCallbackBinder(presenter, text, start, end);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onCommentSaved(text, start, end, (Boolean) arg1, (String) arg2);
    }
}
