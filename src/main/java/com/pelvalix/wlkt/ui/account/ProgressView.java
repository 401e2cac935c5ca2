package com.pelvalix.wlkt.ui.account;

/**
 * 进度条视图接口
 */
public interface ProgressView {
    /**
     * 显示进度条
     */
    void showLoading();
    /**
     * 隐藏进度条
     */
    void hideLoading();
    /**
     * 展示空视图
     */
    void showEmpty();
    /**
     * 展示加载错误
     */
    void showError();
}
