/*
 * Captures the arguments of a pending answer load and, when the two-value result arrives, hands
 * them with that result to QuestionAnswerPresenter.onAnswerDataLoaded. create builds the instance
 * and onResult does the forwarding, so the presenter gets the values given at creation. The first
 * result value is cast to Integer and the second to String, so a caller passing other types gets a
 * ClassCastException before the presenter is reached.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 answer 数据的绑定回调包装器
final class AnswerResultBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;
    private final AnswerBean answer;
    private final int index;
    private final String name;
    private final String path;
    private final boolean flag;
    private final boolean enabled;

    private AnswerResultBinder(QuestionAnswerPresenter presenter, BiResultCallback callback, AnswerBean answer,
                                   int index, String name, String path, boolean flag, boolean enabled) {
        this.presenter = presenter;
        this.callback = callback;
        this.answer = answer;
        this.index = index;
        this.name = name;
        this.path = path;
        this.flag = flag;
        this.enabled = enabled;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, BiResultCallback callback, AnswerBean answer,
                                              int index, String name, String path, boolean flag, boolean enabled) {
        return new AnswerResultBinder(presenter, callback, answer, index, name, path, flag, enabled);
    }

    /**
     * The stored values go first, in the order the constructor took them, and the result pair goes
     * last; changing that order would shift which value reaches each presenter parameter.
     */
    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onAnswerDataLoaded(callback, answer, index, name, path, flag, enabled, (Integer) arg1, (String) arg2);
    }
}
