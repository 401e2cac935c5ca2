/*
 * Callback contract that receives the throwable of a failed request.
 */
package com.pelvalix.wlkt.common.observer;

public interface ErrorListener {

    /**
     * 请求失败回调
     */
    void handleError(Throwable e);
}
