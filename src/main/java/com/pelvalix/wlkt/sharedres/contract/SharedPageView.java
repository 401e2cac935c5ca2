/*
 * Adds to LoadingListener a single call that hands the view a page count.
 */
package com.pelvalix.wlkt.sharedres.contract;

import com.pelvalix.wlkt.common.observer.LoadingListener;

/**
 * 共享资源分页请求视图接口定义
 */
public interface SharedPageView extends LoadingListener {
    void setPageCount(int pageCount);
}
