/*
 * Callbacks that show a list of ErrorOrCollectionBean items, switch loading on or off, and refresh
 * the list.
 */
package com.pelvalix.wlkt.ui.account;

import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;

import java.util.List;

/**
 * 错题列表fragment视图接口定义
 */
public interface ErrorListView {

    void showErrors(List<ErrorOrCollectionBean> errors);

    void setLoading(boolean loading);

    void refreshList();
}
