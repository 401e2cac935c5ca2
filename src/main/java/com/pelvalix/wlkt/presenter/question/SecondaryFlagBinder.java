/*
 * Keeps a single flag and, on result, calls QuestionAnswerPresenter.onCommentLayerVisible with it
 * and the Integer and String values. The flag is fixed when create is called and cannot be changed
 * afterwards.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

// 内置 flag 的绑定回调包装器
final class SecondaryFlagBinder implements BiResultCallback {
    private final QuestionAnswerPresenter presenter;
    private final boolean flag;

    private SecondaryFlagBinder(QuestionAnswerPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static BiResultCallback create(QuestionAnswerPresenter presenter, boolean flag) {
        return new SecondaryFlagBinder(presenter, flag);
    }

    @Override
    public void onResult(Object arg1, Object arg2) {
        presenter.onCommentLayerVisible(flag, (Integer) arg1, (String) arg2);
    }
}
