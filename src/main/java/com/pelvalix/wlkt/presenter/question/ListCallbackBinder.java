/*
 * Pairs a callback with a raw List and passes both, plus the Integer and String result, to the
 * static QuestionAnswerPresenter.onNullAnswersSaved. Only the reference to the list is stored, so
 * the presenter sees any changes made to it before the result arrives.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

// 内置 callback 与 list 的绑定回调包装器
final class ListCallbackBinder implements BiResultCallback {
    private final BiResultCallback callback;
    private final List list;

    private ListCallbackBinder(BiResultCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    public static BiResultCallback create(BiResultCallback callback, List list) {
        return new ListCallbackBinder(callback, list);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        QuestionAnswerPresenter.onNullAnswersSaved(callback, list, (Integer) arg1, (String) arg2);
    }
}
