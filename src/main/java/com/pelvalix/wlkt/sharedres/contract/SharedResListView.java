package com.pelvalix.wlkt.sharedres.contract;

import com.pelvalix.wlkt.database.bean.SharedFileBean;

import java.util.List;

/**
 * 共享资源列表视图接口定义
 */
public interface SharedResListView {

    /**
     * Takes the same element type that the SharedResRepository loaders return inside an Observable.
     */
    void showSharedFiles(List<SharedFileBean> sharedFiles);

    void clearSharedFiles();

    void refresh();

    void refreshList();

    void onRefresh();

    void onRefresh2();
}
