/*
 * The save flag, mark, result path, SubMitParmer and auto-submit flag fixed at creation come
 * before the three results in the forwarded call.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.SubMitParmer;
import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

/**
 * Binds the submit arguments now, so the three results of a TriResultCallback can later be
 * forwarded to BasePresenter.onSubmitDataFinished in one call.
 */
final class SubmitAnswerCallback implements TriResultCallback {
    private final BasePresenter presenter;
    /**
     * flag holds isSave, index holds mark, text holds resultPath, parmer holds bean and enabled
     * holds isAutoSubmit, following the constructor's parameter order.
     */
    private final boolean flag;
    private final int index;
    private final String text;
    private final SubMitParmer parmer;
    private final boolean enabled;

    private SubmitAnswerCallback(BasePresenter presenter, boolean isSave, int mark, String resultPath,
                                 SubMitParmer bean, boolean isAutoSubmit) {
        this.presenter = presenter;
        this.flag = isSave;
        this.index = mark;
        this.text = resultPath;
        this.parmer = bean;
        this.enabled = isAutoSubmit;
    }

    public static TriResultCallback create(BasePresenter presenter, boolean isSave, int mark, String resultPath,
                                           SubMitParmer bean, boolean isAutoSubmit) {
        return new SubmitAnswerCallback(presenter, isSave, mark, resultPath, bean, isAutoSubmit);
    }

    @Override
    public void onResult(Object arg0, Object arg1, Object arg2) {
        // The results must be a Boolean, a String and a List in that order, or the casts throw
        // ClassCastException; null values pass the casts.
        presenter.onSubmitDataFinished(flag, index, text, parmer, enabled, (Boolean) arg0, (String) arg1, (List) arg2);
    }
}
