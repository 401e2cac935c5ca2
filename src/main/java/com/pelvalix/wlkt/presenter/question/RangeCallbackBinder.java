/*
 * Turns a three-value result into a call to QuestionAnswerPresenter.showAlertAnswer, with the
 * text, start and end captured at creation placed first. The results are cast as Integer, Integer
 * and String. For example, with start 0 and end 3, a result of (2, 5, "x") reaches the presenter
 * as text, 0, 3, 2, 5, "x".
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.TriResultCallback;

// 持有 text/start/end 参数，回调时转交给 presenter
final class RangeCallbackBinder implements TriResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final String text;
    private final int start;
    private final int end;

    private RangeCallbackBinder(QuestionAnswerPresenter presenter, String text, int start, int end) {
        this.presenter = presenter;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public static TriResultCallback create(QuestionAnswerPresenter presenter, String text, int start, int end) {
        return new RangeCallbackBinder(presenter, text, start, end);
    }

    @Override
    public void onResult(Object arg1, Object arg2, Object arg3) {
        presenter.showAlertAnswer(text, start, end, (Integer) arg1, (Integer) arg2, (String) arg3);
    }
}
