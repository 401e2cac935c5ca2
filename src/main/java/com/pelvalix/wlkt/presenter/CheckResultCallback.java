/*
 * Carries an answer list alongside a BiResultCallback and hands it, together with the Boolean and
 * String results, to HomeworkPresenter.onCheckResult. The list is held by reference, so later
 * changes to it are seen.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class CheckResultCallback implements BiResultCallback {
    private final HomeworkPresenter presenter;
    private final List answers;

    private CheckResultCallback(HomeworkPresenter presenter, List answers) {
        this.presenter = presenter;
        this.answers = answers;
    }

    public static BiResultCallback create(HomeworkPresenter presenter, List answers) {
        return new CheckResultCallback(presenter, answers);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onCheckResult(answers, (Boolean) o, (String) o1);
    }
}
