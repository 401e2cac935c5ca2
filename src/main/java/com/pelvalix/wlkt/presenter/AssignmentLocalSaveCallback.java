/*
 * Routes a BiResultCallback result into AssignmentResultPresenterImpl.onLocalSaveResult, which
 * onStart registers through requestSummary. The first value must be a Boolean and the second a
 * String, or the casts throw.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class AssignmentLocalSaveCallback implements BiResultCallback {
    private final AssignmentResultPresenterImpl presenter;

    private AssignmentLocalSaveCallback(AssignmentResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static BiResultCallback create(AssignmentResultPresenterImpl presenter) {
        return new AssignmentLocalSaveCallback(presenter);
    }

    @Override
    public void onResult(Object o, Object o1) {
        presenter.onLocalSaveResult((Boolean) o, (String) o1);
    }
}
