/*
 * Callback pair for showing and hiding a request's loading indicator.
 */
package com.pelvalix.wlkt.common.observer;

public interface LoadingListener {

    /**
     * 显示请求loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();
}
