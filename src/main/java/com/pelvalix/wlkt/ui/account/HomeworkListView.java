/*
 * Callbacks for a homework list screen: show, open or remove HomeworkInfoBean items, an empty
 * state, an active check and refreshes, plus getters for the HomeworkListAdapter (onRefresh) and a
 * FragmentTransaction.
 */
package com.pelvalix.wlkt.ui.account;

import android.support.v4.app.FragmentTransaction;

import com.pelvalix.wlkt.adapter.HomeworkListAdapter;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import java.util.List;

/**
 * 作业列表Fragment视图接口定义
 */
public interface HomeworkListView {

    void showHomeworks(List<HomeworkInfoBean> homeworks);

    void showHomework(HomeworkInfoBean homeworkInfoBean);

    void removeHomework(HomeworkInfoBean homeworkInfoBean);

    void showEmptyState();

    HomeworkListAdapter onRefresh();

    boolean isActive();

    void refresh();

    void refreshList();

    FragmentTransaction getTransaction();

    void onRefresh2();
}
