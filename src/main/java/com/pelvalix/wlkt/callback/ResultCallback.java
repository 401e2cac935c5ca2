/*
 * Callback with finish, complete-with-text, error-with-message and cancel outcomes.
 */
package com.pelvalix.wlkt.callback;

public interface ResultCallback {

    void onFinish(boolean b);

    void onComplete(boolean b, String allAnswerInfoBeans);

    void onError(boolean b, String errMsg);

    void onCancel();
}
