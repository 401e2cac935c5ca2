/*
 * Callbacks for a user function screen: show a non-null list of UserFunctionInfoBean items,
 * errors, toasts or an empty state, toggle refreshing and menu visibility, and set the state of a
 * function chosen by its type.
 */
package com.pelvalix.wlkt.ui.account;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;

import java.util.List;

/**
 * 用户功能视图接口定义
 */
public interface UserFunctionView {

    void showFunctions(@NonNull List<UserFunctionInfoBean> userFunctions);

    void showError(String message);

    void showEmptyState();

    void showToast(String message);

    void setRefreshing(boolean refreshing);

    void setMenuVisible(boolean visible);

    void setFunctionState(boolean msgState, int functionType);

    void refreshList();
}
