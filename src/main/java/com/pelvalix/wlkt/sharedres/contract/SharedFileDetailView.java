/*
 * Callbacks for a screen that shows one SharedFileBean or an empty state, with its own loading
 * pair and dismissal on top of LoadingListener.
 */
package com.pelvalix.wlkt.sharedres.contract;

import com.pelvalix.wlkt.common.observer.LoadingListener;
import com.pelvalix.wlkt.database.bean.SharedFileBean;

/**
 * 共享文件详情视图接口定义
 */
public interface SharedFileDetailView extends LoadingListener {

    void showSharedFile(SharedFileBean sharedFile);

    void showEmpty();

    void showLoading2();

    void hideLoading2();

    void dismiss();
}
