/*
 * Casts a BiResultCallback result to Boolean and String and passes both to
 * HomeworkPresenter.onLocalSaveResult. Values of other types make the casts throw
 * ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class HomeworkLocalSaveResultCallback implements BiResultCallback {
    private final HomeworkPresenter presenter;

    private HomeworkLocalSaveResultCallback(HomeworkPresenter presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(HomeworkPresenter presenter) {
        return new HomeworkLocalSaveResultCallback(presenter);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onLocalSaveResult((Boolean) o, (String) o1);
    }
}
