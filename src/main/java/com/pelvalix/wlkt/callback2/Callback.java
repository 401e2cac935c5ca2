/*
 * Reports either a typed success value or a failure message together with its exception.
 */
package com.pelvalix.wlkt.callback2;

public interface Callback<T> {
    void onSuccess(T result);
    void onFailure(String errMsg, Exception exception);
}
