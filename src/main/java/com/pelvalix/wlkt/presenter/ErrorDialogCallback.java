/*
 * Shared stateless callback that logs a code and message and closes the loading dialog;
 * ErrorQuestionPresenter passes it to renderQuestionList.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;

final class ErrorDialogCallback implements BiResultCallback {

    private static final ErrorDialogCallback INSTANCE = new ErrorDialogCallback();

    private ErrorDialogCallback() {
    }

    public static BiResultCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o1, Object o2) {
        Integer code = (Integer) o1;
        String msg = (String) o2;

        WlktLogger.logCollection("code:" + code + " msg:" + msg);
        LoadingDialog.dismissLoading();
    }
}
